// Stand-in for the app's SSH session: the library's dynamic port forwarder (local SOCKS endpoint).
package app.vpn.connection;

import com.trilead.ssh2.DynamicPortForwarder;

public class SshSession {
    private final DynamicPortForwarder forwarder;
    public final int port;

    public SshSession(DynamicPortForwarder forwarder, int port) {
        this.forwarder = forwarder;
        this.port = port;
    }

    public void close() {
        forwarder.close();
    }
}
