// Stand-in for gRPC's stub base: an AbstractStub that exposes its channel and call options.
package stub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

public abstract class StubBase<S extends StubBase<S>> extends AbstractStub<S> {
    public final Channel channel;
    public final CallOptions callOptions;

    protected StubBase(Channel ch, CallOptions o) {
        super(ch, o);
        this.channel = ch;
        this.callOptions = o;
    }
}
