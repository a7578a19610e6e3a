/*
 * Session subclass that builds new IntentFilterSession objects from a health check and its config.
 */
package app.messages;

import core.Session;
import healthcheck.HealthCheck;
import app.healthcheck.HealthCheckBase;
import healthcheck.HealthCheckConfig;
import session.BaseSession;

public final class IntentFilterSession extends BaseSession {
    public IntentFilterSession(HealthCheck healthCheck, HealthCheckConfig config) {
        super(healthCheck, config);
    }

    @Override
    public final Session create(HealthCheckBase healthCheck, HealthCheckConfig config) {
        // Each call returns a fresh session rather than this one, passing the HealthCheckBase in
        // as the constructor's HealthCheck.
        return new IntentFilterSession(healthCheck, config);
    }
}
