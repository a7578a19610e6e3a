/*
 * Static helpers that each forward their arguments to a single Android framework call and return
 * its result, if any; doNothing has an empty body.
 */
package app.platform;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import com.dtunnel.presenter.MainActivity;
import com.magnumv2.pro.R;

public abstract class FrameworkApiHelper {
    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static int getWhiteColor(Context context) {
        // Resolves the color through the context's current theme and configuration.
        return context.getColor(R.color.white);
    }

    public static WebMessage createWebMessage(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }

    public static Object getUserManager(Context context) {
        // Returns Object, so callers must cast; getSystemService can give null when the service is
        // not available.
        return context.getSystemService(UserManager.class);
    }

    public static void showAssist(MainActivity activity, Bundle args) {
        // The boolean from Activity.showAssist, which reports whether the assist request was
        // started, is discarded here.
        activity.showAssist(args);
    }

    public static int checkMediaLocationPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the calling
        // app.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static int checkDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void doNothing() {}
}
