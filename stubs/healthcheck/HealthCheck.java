// Stand-in for the RPC library's channel type, implemented by HealthCheckBase.
package healthcheck;

public interface HealthCheck {
}
