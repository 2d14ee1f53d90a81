package com.ixretix.polyhome.entity;

/**
 * Envelope of every cloud (HTTP) reply: error_code 0 means success, error_msg tells why not, data is the payload.
 */
public class BaseEntity<T> {

    private int error_code;
    private String error_msg;
    private T data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
