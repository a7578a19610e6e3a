// Stand-in for the app's SSH client: wraps the Trilead-API library's Connection (password auth, SOCKS forwarder).
package app.vpn.connection;

import com.trilead.ssh2.Connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import kotlin.jvm.functions.Function1;

public class SshClient {

    public static class Transport {
        public Vector<SessionListener> listeners = new Vector<>();

        public void setListeners(Vector<SessionListener> v) {
            listeners = new Vector<>(v);
        }
    }

    public final Vector<SessionListener> listeners = new Vector<>();
    public Transport session, handler;
    private final String host;
    private final int port;
    private Connection connection;
    private SshSession socks;

    public SshClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void connect(Function1<? super Socket, ?> beforeConnect, int timeoutMs) throws IOException {
        Connection c = new Connection(host, port);
        c.setProxyData((h, p, timeout) -> {
            Socket socket = new Socket();
            beforeConnect.invoke(socket);
            socket.connect(new InetSocketAddress(InetAddress.getByName(h), p), timeout);
            return socket;
        });
        Transport t = new Transport();
        synchronized (this) {
            t.setListeners(listeners);
            connection = c;
            session = t;
            handler = t;
        }
        c.addConnectionMonitor(reason -> {
            for (SessionListener l : t.listeners) l.connectionLost(reason);
        });
        c.connect(null, timeoutMs, timeoutMs);
    }

    public boolean authenticateWithPassword(String user, String password) throws IOException {
        return connection.authenticateWithPassword(user, password);
    }

    public SshSession openSocks(int localPort) throws IOException {
        int port = localPort;
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
        }
        SshSession s = new SshSession(connection.createDynamicPortForwarder(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port)), port);
        synchronized (this) {
            socks = s;
        }
        return s;
    }

    public synchronized void disconnect() {
        if (socks != null) socks.close();
        if (connection != null) connection.close();
        socks = null;
        connection = null;
        session = null;
        handler = null;
    }
}
