// Stand-in for the support library's API 23 app-op helpers.
package permissions;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsCompat23 {
    private AppOpsCompat23() {
    }

    public static String permissionToOp(String p) {
        return AppOpsManager.permissionToOp(p);
    }

    public static <T> T systemService(Context c, Class<T> k) {
        return c.getSystemService(k);
    }

    public static int noteProxyOp(AppOpsManager m, String op, String pkg) {
        return m.noteProxyOpNoThrow(op, pkg);
    }
}
