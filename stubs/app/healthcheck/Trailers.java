// Stand-in for the RPC library's trailer metadata.
package app.healthcheck;

public final class Trailers {
}
