/*
 * Checks the tcp library's client and server against real loopback sockets under Robolectric. It
 * covers a client line reaching a server listener, a refused connection reported through the
 * connect callback, and a peer's line delivered before its disconnect. Results can arrive through
 * work run on the main looper, so every wait goes through waitFor, which idles that looper while
 * polling. Each test uses a port the system reports free.
 */
package com.ixretix.tcplib;

import android.app.Application;
import android.os.Looper;

import com.ixretix.tcplib.client.TcpClient;
import com.ixretix.tcplib.client.TcpClientManager;
import com.ixretix.tcplib.server.TcpServer;
import com.ixretix.tcplib.server.TcpServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tcp library alone, without the app's Application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcpDeliveryTest {

    @Test
    public void lineSentByClientReachesServerListener() throws Exception {
        // The port was just released by freePort, and the server binds it next.
        int port = freePort();
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        TcpServer server = TcpServerManager.INSTANCE.getTcpServer(port);
        // Reading moves to a new thread so the connect callback returns at once; received gets the
        // first line, or the exception text.
        server.addOnTcpServerListener(new ServerListener() {
            @Override
            public void onClientConnect(Socket socket) {
                new Thread(() -> {
                    try {
                        received.add(new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine());
                    } catch (Exception e) {
                        received.add("error: " + e);
                    }
                }).start();
            }
        });
        server.startServer();
        // The client may connect only once the server socket is valid.
        waitFor(server::socketIsValid);

        TcpClient client = TcpClientManager.INSTANCE.getTcpClient("127.0.0.1", port);
        // -1 means no result yet; the connect callback reports 0 on success and 1 on failure, as
        // the first two tests assert.
        AtomicInteger result = new AtomicInteger(-1);
        client.connect(result::set);
        waitFor(() -> result.get() != -1);
        assertEquals(0, result.get());

        // The trailing newline ends the line that readLine waits for, and received gets the line
        // without it.
        client.sendData("{\"method\":\"GetDevList\"}\n");
        waitFor(() -> !received.isEmpty());
        assertEquals("{\"method\":\"GetDevList\"}", received.poll());

        // Stopped so the next test starts without this connection or this listening port.
        client.stopConnect();
        server.stopServer();
    }

    @Test
    public void refusedConnectionIsReportedAsFailure() throws Exception {
        // Nothing listens on the fresh port, so the connection is refused and the callback gets 1.
        TcpClient client = TcpClientManager.INSTANCE.getTcpClient("127.0.0.1", freePort());
        AtomicInteger result = new AtomicInteger(-1);
        client.connect(result::set);
        waitFor(() -> result.get() != -1);
        assertEquals(1, result.get());
    }

    @Test
    public void lineBeforePeerCloseArrivesThenDisconnect() throws Exception {
        // A plain ServerSocket acts as the peer: it accepts once, writes one line and closes the
        // socket when its try block ends.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket peer = server.accept()) {
                    peer.getOutputStream().write("{\"method\":\"GetDevList\"}\n".getBytes("UTF-8"));
                } catch (Exception ignored) {
                }
            }).start();
            List<String> events = new CopyOnWriteArrayList<>();
            TcpClient client = TcpClientManager.INSTANCE.getTcpClient("127.0.0.1", server.getLocalPort());
            // Only received data and disconnects are recorded, in arrival order, into a list that
            // the library's threads may append to.
            client.addOnITcpListener(new TcpClient.ITcpClient() {
                @Override
                public void onConnected(String host, int port) {
                }

                @Override
                public void onAlreadyConnected(String host, int port) {
                }

                @Override
                public void onManualDisconnect(String host, int port) {
                }

                @Override
                public String signature() {
                    return "TcpDeliveryTest";
                }

                @Override
                public void onReceivedData(String host, int port, String data) {
                    events.add(data);
                }

                @Override
                public void onDisconnect(String host, int port, Throwable e) {
                    events.add("disconnect");
                }
            });
            // No connect callback is passed; this test observes only through the listener.
            client.connect(null);
            waitFor(() -> events.contains("disconnect"));
            // The line must arrive before the disconnect, and each exactly once.
            assertEquals(Arrays.asList("{\"method\":\"GetDevList\"}", "disconnect"), events);
        }
    }

    /**
     * Binding port 0 lets the system pick an unused port, which is released when the socket
     * closes.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper (posted and delayed work) until the condition holds, 5 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The loop ends on success or after 5 s; each pass advances the looper clock 50 ms for 20
        // ms of real sleep, so delayed posts run ahead of wall time.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so one met right at the deadline still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Empty server callbacks, so a test overrides only onClientConnect.
     */
    private abstract static class ServerListener implements TcpServer.ITcpServer {
        @Override
        public void onCreated(String ip, int port) {
        }

        @Override
        public void onReceivedData(String ip, int port, String data) {
        }

        @Override
        public void onManualDisconnect(String ip, int port) {
        }

        @Override
        public void onServerError(int port, Throwable e) {
        }

        @Override
        public String signature() {
            return "TcpDeliveryTest";
        }
    }
}
