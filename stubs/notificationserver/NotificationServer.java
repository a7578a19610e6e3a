// Stand-in for the notification gRPC service: serves saveDevice on 127.0.0.1 and keeps each request.
package notificationserver;

import io.grpc.InsecureServerCredentials;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import notification.DeviceRequest;
import notification.DeviceResponse;
import notification.NotificationGrpc;

public final class NotificationServer {
    public final List<DeviceRequest> requests = Collections.synchronizedList(new ArrayList<>());
    private Server server;

    public synchronized int start(int port) throws IOException {
        MethodDescriptor<DeviceRequest, DeviceResponse> method = MethodDescriptor.<DeviceRequest, DeviceResponse>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(NotificationGrpc.SERVICE_NAME, "saveDevice"))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceRequest.getDefaultInstance()))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()))
                .build();
        ServerServiceDefinition service = ServerServiceDefinition.builder(NotificationGrpc.SERVICE_NAME)
                .addMethod(method, ServerCalls.asyncUnaryCall((request, response) -> {
                    requests.add(request);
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
