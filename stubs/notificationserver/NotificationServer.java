// Stand-in for the notification gRPC service: serves saveDevice on 127.0.0.1 and keeps each request.
package notificationserver;

import io.grpc.InsecureServerCredentials;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import marshal.ProtoMarshaller;

import notification.DeviceRequest;
import notification.DeviceResponse;
import notification.NotificationGrpc;

import runtime.MethodBuilder;
import runtime.MethodKind;
import runtime.MethodSpec;

public final class NotificationServer {
    public final List<DeviceRequest> requests = Collections.synchronizedList(new ArrayList<>());
    private Server server;

    @SuppressWarnings("unchecked")
    public synchronized int start(int port) throws IOException {
        MethodBuilder b = MethodSpec.newBuilder();
        b.kind = MethodKind.UNARY;
        b.fullName = MethodSpec.fullName(NotificationGrpc.SERVICE_NAME, "saveDevice");
        b.requestMarshaller = new ProtoMarshaller(DeviceRequest.getDefaultInstance());
        b.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
        MethodDescriptor<Object, Object> method = b.build().descriptor;
        ServerServiceDefinition service = ServerServiceDefinition.builder(NotificationGrpc.SERVICE_NAME)
                .addMethod(method, ServerCalls.asyncUnaryCall((request, response) -> {
                    requests.add((DeviceRequest) request);
                    response.onNext(DeviceResponse.getDefaultInstance());
                    response.onCompleted();
                }))
                .build();
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", port), InsecureServerCredentials.create())
                .addService(service)
                .build()
                .start();
        return server.getPort();
    }

    public synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            server = null;
        }
    }
}
