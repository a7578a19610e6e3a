/*
 * Static wrappers around single platform calls: building blend-mode color filters and window
 * insets, starting two services in the foreground, setting or clearing a notification delegate,
 * turning on TLS session tickets and marking a VPN builder unmetered. Each method makes its call
 * on the object passed in and keeps no state.
 */
package app.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.net.VpnService;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import com.dtunnel.presenter.services.LimiterAndroidService;
import com.hotspot.service.HotSpotService;

import javax.net.ssl.SSLSocket;

public abstract class PlatformApiHelper {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyWindowInsetsBuilder(WindowInsets insets) {
        // Starts from the values of the given insets, so only fields set afterwards differ from
        // it.
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void startLimiterForeground(LimiterAndroidService limiterAndroidService, int notifId, Notification notification) {
        // The three-argument startForeground takes a service-type bitmask as its last argument;
        // startHotSpotForeground passes the same value, so changing one leaves the two services
        // different.
        limiterAndroidService.startForeground(notifId, notification, 1073741824);
    }

    public static void allowGmsNotifications(NotificationManager nm) {
        // Allows the package named by GMS_PACKAGE to post and cancel notifications on this app's
        // behalf until clearNotificationDelegate passes null.
        nm.setNotificationDelegate(GMS_PACKAGE);
    }

    public static void clearNotificationDelegate(NotificationManager nm) {
        nm.setNotificationDelegate(null);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Must be called on a socket the platform SSL provider supports, before the handshake, for
        // tickets to be used.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setVpnUnmetered(VpnService.Builder builder) {
        // Marks the VPN network as not metered, so the system treats traffic over it as free.
        builder.setMetered(false);
    }

    public static void startHotSpotForeground(HotSpotService service, int notifId, Notification notification) {
        service.startForeground(notifId, notification, 1073741824);
    }

    static final String GMS_PACKAGE = "com.google.android.gms";

    public static void doNothing() {}
}
