/*
 * Reports one event on a gateway connection named by host and port. Three constructors match the
 * kinds of event: state alone, state with received data, or state with an error; fields a
 * constructor does not take stay null. Nothing can be changed after construction.
 */
package com.ixretix.polyhome.entity.event;

/**
 * What happened on a gateway connection: state 1 connected, 2 already connected, 3 data, 4 disconnected
 * (error), 5 closed on purpose.
 */
public class TcpClientEvent {

    private int state;
    private String host;
    private int port;
    private String data;
    private Throwable error;

    /**
     * For states with no payload, such as 1, 2 or 5; data and error stay null.
     */
    public TcpClientEvent(int state, String host, int port) {
        this.state = state;
        this.host = host;
        this.port = port;
    }

    /**
     * Used for state 3; error stays null.
     */
    public TcpClientEvent(int state, String host, int port, String data) {
        this.state = state;
        this.host = host;
        this.port = port;
        this.data = data;
    }

    /**
     * Used for state 4; data stays null.
     */
    public TcpClientEvent(int state, String host, int port, Throwable error) {
        this.state = state;
        this.host = host;
        this.port = port;
        this.error = error;
    }

    public int getState() {
        return state;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
