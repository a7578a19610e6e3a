// Stand-in for the RPC library's session stub base: holds the channel and options.
package session;

import app.healthcheck.HealthCheckBase;

import core.Session;

import healthcheck.HealthCheck;
import healthcheck.HealthCheckConfig;

public abstract class BaseSession extends Session {
    public final HealthCheck channel;
    public final HealthCheckConfig options;

    protected BaseSession(HealthCheck channel, HealthCheckConfig options) {
        this.channel = channel;
        this.options = options;
    }

    public abstract Session create(HealthCheckBase channel, HealthCheckConfig options);
}
