// Stand-in for the gRPC call deadline (marker).
package rpc;

public interface CallDeadline {
}
