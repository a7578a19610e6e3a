/*
 * Immutable session record for one device. token and device are required, while userId and
 * refreshToken may be null; platform is always "ANDROID" and is left out of equals, hashCode and
 * toString, which all use the same four fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class DeviceSession {
    public final String userId;
    public final String refreshToken;
    public final String token;
    /**
     * Set to a constant, so two instances can never differ in this field.
     */
    public final String platform;
    public final String device;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceSession)) {
            return false;
        }
        DeviceSession o = (DeviceSession) other;
        // Objects.equals treats two null userIds or refreshTokens as equal.
        return java.util.Objects.equals(userId, o.userId) && java.util.Objects.equals(refreshToken, o.refreshToken)
                && java.util.Objects.equals(token, o.token) && java.util.Objects.equals(device, o.device);
    }

    @Override
    public final int hashCode() { return java.util.Objects.hash(userId, refreshToken, token, device); }

    @Override
    public final String toString() { return "DeviceSession(userId=" + userId + ", refreshToken=" + refreshToken + ", token=" + token + ", device=" + device + ")"; }

    public DeviceSession(String userId, String refreshToken, String token, String device) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(device, "device");
        this.userId = userId;
        this.refreshToken = refreshToken;
        this.token = token;
        this.platform = "ANDROID";
        this.device = device;
    }

    static {
        Protect.registerNativesForClass(9, DeviceSession.class);
        Hidden0.special_clinit_9_40(DeviceSession.class);
    }
}
