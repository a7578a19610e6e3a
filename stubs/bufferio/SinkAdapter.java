// Stand-in for okio's socket sink: an OutputStream sink under a socket timeout.
package bufferio;

import java.io.IOException;
import java.io.OutputStream;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

import timeouts.SocketTimeout;

public class SinkAdapter implements Sink {
    private final Sink delegate;
    private final SocketTimeout timeout;

    public SinkAdapter(OutputStream out, SocketTimeout t) {
        // Writes check a fresh Timeout rather than t, unlike okio's socket sink.
        this.delegate = Okio.sink(out);
        this.timeout = t;
    }

    public SinkAdapter(SocketTimeout t, SinkAdapter inner) {
        this.delegate = t.sink(inner);
        this.timeout = t;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }
}
