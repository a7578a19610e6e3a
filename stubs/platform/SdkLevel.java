// Stand-in for the support library's SDK level checks.
package platform;

import android.os.Build;

public final class SdkLevel {
    private SdkLevel() {
    }

    public static boolean hasInstantAppApi() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
