// Stand-in for okhttp's HTTP/2 stream: records how it was closed.
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public class Stream {
    public ErrorCode errorCode;
    public IOException cause;
    public boolean closed;

    /**
     * Only records the code; okhttp also sends RST_STREAM to the peer.
     */
    public void close(ErrorCode code, IOException cause) throws IOException {
        this.errorCode = code;
        this.cause = cause;
        this.closed = true;
    }
}
