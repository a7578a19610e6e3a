// Stand-in for okio's buffered source: hands on to Okio.buffer.
package bufferio;

import okio.BufferedSource;
import okio.Okio;

public class SourceBuffer {
    public final BufferedSource buffer;

    public SourceBuffer(DataSource s) {
        this.buffer = Okio.buffer(s);
    }
}
