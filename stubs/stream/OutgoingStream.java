// Stand-in for the gRPC client stream.
package stream;

import io.grpc.Status;

import rpc.CallDeadline;
import rpc.DecompressorSet;

public interface OutgoingStream {
    void start(StreamListener listener);

    void cancel(Status status);

    void halfClose();

    void setAuthority(String authority);

    void setDecompressors(DecompressorSet decompressors);

    void setMaxInboundMessageSize(int size);

    void setMaxOutboundMessageSize(int size);

    void setDeadline(CallDeadline deadline);

    void appendTimeoutInsight(InsightBuilder insight);
}
