// Stand-in for the RPC library's header metadata.
package app.healthcheck;

public final class Headers {
}
