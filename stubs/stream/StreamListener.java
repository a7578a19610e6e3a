// Stand-in for the gRPC client stream listener (marker).
package stream;

public interface StreamListener {
}
