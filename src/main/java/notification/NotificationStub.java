/*
 * Blocking client stub for the notification service; newBlockingStub starts with default call
 * options, and build lets AbstractStub's with-methods return copies carrying changed options.
 */
package notification;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

// Blocking stub of the notification service.
public final class NotificationStub extends AbstractStub<NotificationStub> {
    private NotificationStub(Channel ch, CallOptions o) {
        super(ch, o);
    }

    public static NotificationStub newBlockingStub(Channel ch) {
        return new NotificationStub(ch, CallOptions.DEFAULT);
    }

    @Override
    protected NotificationStub build(Channel ch, CallOptions o) {
        return new NotificationStub(ch, o);
    }
}
