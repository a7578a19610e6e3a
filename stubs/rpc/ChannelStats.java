// Stand-in for the gRPC TLS channel's logger holder.
package rpc;

import java.util.logging.Logger;

public final class ChannelStats {
    public static final Logger logger = Logger.getLogger(ChannelStats.class.getName());

    private ChannelStats() {}
}
