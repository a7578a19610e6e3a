// Stand-in for gRPC's method type: maps to MethodDescriptor.MethodType.
package runtime;

import io.grpc.MethodDescriptor;

public enum MethodKind {
    UNARY;

    public MethodDescriptor.MethodType type() {
        return MethodDescriptor.MethodType.valueOf(name());
    }
}
