// Stand-in for gRPC's method descriptor: wraps a MethodDescriptor.
package runtime;

import io.grpc.MethodDescriptor;

@SuppressWarnings("rawtypes")
public final class MethodSpec {
    public final MethodDescriptor descriptor;

    MethodSpec(MethodDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static MethodBuilder newBuilder() {
        return new MethodBuilder();
    }

    public static String fullName(String service, String method) {
        return MethodDescriptor.generateFullMethodName(service, method);
    }
}
