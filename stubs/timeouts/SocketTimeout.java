// Stand-in for okio's socket timeout: closes the socket when the timeout fires.
package timeouts;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Level;

import bufferio.IoLogging;

import okio.AsyncTimeout;

/**
 * Unlike okio's socket timeout, timeouts here raise InterruptedIOException, not
 * SocketTimeoutException.
 */
public class SocketTimeout extends AsyncTimeout {
    private final Socket socket;

    public SocketTimeout(Socket s) {
        this.socket = s;
    }

    @Override
    protected void timedOut() {
        try {
            socket.close();
        } catch (IOException | RuntimeException e) {
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}
