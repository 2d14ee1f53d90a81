package com.ixretix.polyhome.entity.tcp_udp;

/**
 * Envelope of every gateway reply and push: method echoes the command name, msg is the status word
 * ("ReciveOK" for the ack), code the result code ("0" = ok), data the payload.
 */
public class BaseReceiveEntity<T> {

    private String method;
    private String msg;
    private String code;
    private T data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
