// Stand-in for the gRPC metadata value marshaller.
package rpc;

import java.io.Serializable;

public interface TextMarshaller {
    byte[] toBytes(Serializable v);

    Object parseBytes(byte[] b);
}
