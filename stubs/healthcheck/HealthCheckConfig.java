// Stand-in for the RPC library's call options.
package healthcheck;

public final class HealthCheckConfig {
    public static final HealthCheckConfig DEFAULT = new HealthCheckConfig();

    private HealthCheckConfig() {
    }
}
