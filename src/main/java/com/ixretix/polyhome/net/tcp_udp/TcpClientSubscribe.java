/*
 * Turns an RxJava 1 Subscriber of plain objects into typed TCP client callbacks. onNext picks out
 * TcpClientEvent items and switches on their state code to call one of five hooks, and only the
 * data-received hook must be implemented. Any exception thrown while dispatching, including one
 * from a subclass hook, is passed to onError, which logs it.
 */
package com.ixretix.polyhome.net.tcp_udp;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.event.TcpClientEvent;

import rx.Subscriber;

public abstract class TcpClientSubscribe extends Subscriber<Object> {

    public void onTcpConnected(String ip, int port) {
    }

    public void onTcpAlreadyConnected(String ip, int port) {
    }

    public abstract void onTcpDataReceived(String ip, int port, String validData);

    public void onTcpManualDisconnect(String ip, int port) {
    }

    public void onTcpDisconnect(String ip, int port, Throwable error) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // The logging call is wrapped as well, so a failure while logging does not escape onError.
        try {
            JLog.e("压力过大 >_< ", throwable);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNext(Object obj) {
        try {
            // Any object that is not a TcpClientEvent is skipped without calling a hook.
            if (obj instanceof TcpClientEvent) {
                TcpClientEvent event = (TcpClientEvent) obj;
                // 1 connected, 2 already connected, 3 data received, 4 disconnect, 5 manual disconnect
                switch (event.getState()) {
                    case 1:
                        onTcpConnected(event.getHost(), event.getPort());
                        break;
                    case 2:
                        onTcpAlreadyConnected(event.getHost(), event.getPort());
                        break;
                    case 3:
                        onTcpDataReceived(event.getHost(), event.getPort(), event.getData());
                        break;
                    case 4:
                        onTcpDisconnect(event.getHost(), event.getPort(), event.getError());
                        break;
                    case 5:
                        onTcpManualDisconnect(event.getHost(), event.getPort());
                        break;
                    // State codes outside 1 to 5 are ignored.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
