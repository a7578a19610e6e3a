// Stand-in for the gRPC decompressor registry (marker).
package rpc;

public interface DecompressorSet {
}
