// Stand-in for gRPC's client call helpers: hands on to ClientCalls.
package calls;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.ClientCalls;

import runtime.MethodSpec;

public final class Calls {
    private Calls() {
    }

    @SuppressWarnings("unchecked")
    public static Object blockingUnary(Channel ch, MethodSpec m, CallOptions o, Object req) {
        return ClientCalls.blockingUnaryCall(ch, m.descriptor, o, req);
    }
}
