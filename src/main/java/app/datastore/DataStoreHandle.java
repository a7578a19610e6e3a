package app.datastore;

import io.grpc.Channel;

// Carries the channel to the notification service.
public final class DataStoreHandle {
    public final Channel channel;

    /**
     * The channel is kept as given, and stubs built from it use this same channel.
     */
    public DataStoreHandle(Channel channel) {
        this.channel = channel;
    }
}
