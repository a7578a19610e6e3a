package notification;

import io.grpc.MethodDescriptor;

// The notification service's name and its saveDevice method, built once on first use.
public final class NotificationGrpc {
    public static final String SERVICE_NAME = "com.app.notification.NotificationService";
    /**
     * volatile, so a descriptor set on one thread is visible to the others.
     */
    public static volatile MethodDescriptor saveDeviceMethod;

    private NotificationGrpc() {
    }
}
