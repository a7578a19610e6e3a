// Stand-in for the support library's API 29 app-op helpers.
package permissions;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsCompat29 {
    private AppOpsCompat29() {
    }

    public static AppOpsManager appOpsManager(Context c) {
        return c.getSystemService(AppOpsManager.class);
    }

    public static int checkOp(AppOpsManager m, String op, int uid, String pkg) {
        return m == null ? AppOpsManager.MODE_ERRORED : m.checkOpNoThrow(op, uid, pkg);
    }

    public static String opPackageName(Context c) {
        return c.getOpPackageName();
    }
}
