/*
 * Models the LeCheng cloud's reply envelope: an id and a result holding a code string, a message
 * and a typed data payload. Gson fills the private fields, and subclasses fix T so the data is
 * parsed into a concrete type.
 */
package com.ixretix.lechengcamera.polyhome.entity;

/**
 * Reply of the LeCheng cloud: {"id": "...", "result": {"code": "0", "msg": "...", "data": {...}}}.
 * A code of "0" means success (see net.NetHelper.isSuccess).
 */
public class BaseResponseEntity<T> {

    private String id;
    private ResultEntity<T> result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ResultEntity<T> getResult() {
        return result;
    }

    public void setResult(ResultEntity<T> result) {
        this.result = result;
    }

    public static class ResultEntity<T> {
        /**
         * Kept as text; Business.refused parses it to a number and treats a non-numeric code as
         * -1.
         */
        private String code;
        private String msg;
        private T data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
