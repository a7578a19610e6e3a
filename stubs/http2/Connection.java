// Stand-in for okhttp's HTTP/2 connection: holds its listener and name.
package http2;

import java.io.IOException;

import okhttp3.internal.http2.Settings;

public class Connection {
    public Listener listener;
    public String name;

    public interface Listener {
        void onSettings(Connection c, Settings s);

        void onStream(Stream s) throws IOException;
    }
}
