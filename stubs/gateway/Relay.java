/*
 * The home LAN's port forwarding, for the gateway stand-in in its own network namespace (see
 * GatewayServer): listens on the app side's LAN address and pipes each connection to a server that
 * listens on this machine's loopback only (the MQTT broker, the cloud replacement); and the other
 * way, from the app side's loopback to the gateway's soft-AP listener on its LAN address.
 * Usage: java stubs.gateway.Relay LISTEN_HOST:PORT=TARGET_HOST:PORT ...
 */
package stubs.gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class Relay {

    public static void main(String[] args) throws IOException {
        for (String spec : args) {
            String[] ends = spec.split("=");
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(address(ends[0]));
            InetSocketAddress target = address(ends[1]);
            GatewayServer.log("relay " + ends[0] + " -> " + ends[1]);
            start(() -> {
                while (true) {
                    try {
                        Socket in = server.accept();
                        start(() -> pipe(in, target));
                    } catch (IOException e) {
                        GatewayServer.log("relay " + spec + ": " + e);
                        return;
                    }
                }
            });
        }
    }

    private static void pipe(Socket in, InetSocketAddress target) {
        try (Socket a = in; Socket b = new Socket()) {
            b.connect(target, 3000);
            Thread back = start(() -> copy(b, a));
            copy(a, b);
            back.join();
        } catch (IOException | InterruptedException e) {
            GatewayServer.log("relay to " + target + ": " + e);
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    private static InetSocketAddress address(String hostPort) {
        int colon = hostPort.lastIndexOf(':');
        return new InetSocketAddress(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)));
    }

    private static Thread start(Runnable body) {
        Thread t = new Thread(body, "relay");
        t.start();
        return t;
    }
}
