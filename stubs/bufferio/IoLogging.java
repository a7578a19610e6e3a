// Stand-in for okio's logger.
package bufferio;

import java.util.logging.Logger;

public final class IoLogging {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private IoLogging() {
    }
}
