package app.session;

import app.healthcheck.ParameterChecks;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class DeviceSession {
    public final String userId;
    public final String refreshToken;
    public final String token;
    public final String platform;
    public final String device;

    @Override
    public final native boolean equals(Object other);

    @Override
    public final native int hashCode();

    @Override
    public final native String toString();

    /**
     * Only token and device are checked for null; userId and refreshToken may be null.
     */
    public DeviceSession(String userId, String refreshToken, String token, String device) {
        ParameterChecks.checkNotNull("token", token);
        ParameterChecks.checkNotNull("device", device);
        this.userId = userId;
        this.refreshToken = refreshToken;
        this.token = token;
        // The platform is fixed to "ANDROID" and is never taken from the caller.
        this.platform = "ANDROID";
        this.device = device;
    }

    static {
        Protect.registerNativesForClass(9, DeviceSession.class);
        Hidden0.special_clinit_9_40(DeviceSession.class);
    }
}
