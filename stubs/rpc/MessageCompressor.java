// Stand-in for the gRPC message compressor (marker).
package rpc;

public interface MessageCompressor {
}
