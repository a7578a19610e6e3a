// Stand-in for the RPC library's attribute key.
package app.healthcheck;

public final class HealthCheckConfigKey {
    private final String name;

    public HealthCheckConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
