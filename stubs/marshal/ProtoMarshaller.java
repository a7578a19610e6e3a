// Stand-in for gRPC's protobuf-lite marshaller: hands on to ProtoLiteUtils.
package marshal;

import com.google.protobuf.MessageLite;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;

import java.io.InputStream;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ProtoMarshaller implements MethodDescriptor.Marshaller<Object> {
    private final MethodDescriptor.Marshaller delegate;

    public ProtoMarshaller(MessageLite defaultInstance) {
        this.delegate = ProtoLiteUtils.marshaller(defaultInstance);
    }

    @Override
    public InputStream stream(Object m) {
        return delegate.stream(m);
    }

    @Override
    public Object parse(InputStream in) {
        return delegate.parse(in);
    }
}
