// Stand-in for the SSH server the tunnel reaches: Apache MINA sshd on 127.0.0.1, one user, password auth, forwarding.
package sshserver;

import java.io.IOException;
import java.nio.file.Files;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class LoopbackSshServer {
    private final SshServer server = SshServer.setUpDefaultServer();

    public LoopbackSshServer(int port, String user, String password) throws IOException {
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(
                Files.createTempDirectory("sshd").resolve("hostkey.ser")));
        server.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
        server.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
    }

    public int start() throws IOException {
        server.start();
        return server.getPort();
    }

    public void stop() throws IOException {
        server.stop(true);
    }
}
