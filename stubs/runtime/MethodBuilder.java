// Stand-in for gRPC's method descriptor builder: hands on to MethodDescriptor.newBuilder.
package runtime;

import io.grpc.MethodDescriptor;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MethodBuilder {
    public MethodKind kind;
    public String fullName;
    public boolean sampled;
    public MethodDescriptor.Marshaller requestMarshaller;
    public MethodDescriptor.Marshaller responseMarshaller;

    public MethodSpec build() {
        return new MethodSpec(MethodDescriptor.newBuilder(requestMarshaller, responseMarshaller)
                .setType(kind.type())
                .setFullMethodName(fullName)
                .setSampledToLocalTracing(sampled)
                .build());
    }
}
