// Stand-in for okio's socket source: an InputStream source under a socket timeout.
package bufferio;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

import timeouts.SocketTimeout;

public class SourceAdapter implements Source {
    private final Source delegate;
    private final SocketTimeout timeout;

    public SourceAdapter(InputStream in, SocketTimeout t) {
        // Reads check a fresh Timeout rather than t, unlike okio's socket source.
        this.delegate = Okio.source(in);
        this.timeout = t;
    }

    public SourceAdapter(SocketTimeout t, SourceAdapter inner) {
        this.delegate = t.source(inner);
        this.timeout = t;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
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
