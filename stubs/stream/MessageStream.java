// Stand-in for the gRPC message stream.
package stream;

import java.io.InputStream;

import rpc.MessageCompressor;

public interface MessageStream {
    void request(int count);

    void writeMessage(InputStream message);

    void flush();

    boolean isReady();

    void optimizeForDirectExecutor();

    void setCompressor(MessageCompressor compressor);

    void setMessageCompression(boolean enable);
}
