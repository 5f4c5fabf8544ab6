/*
 * Static AppOps check of one permission. A permission with no AppOps operation counts as allowed.
 * Otherwise only MODE_ALLOWED for this app's uid and package passes, so MODE_IGNORED, MODE_ERRORED
 * and MODE_DEFAULT all read as denied. checkOpNoThrow returns a mode instead of throwing
 * SecurityException.
 */
package app.permission.holder.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Re-checks a permission through AppOps, where some ROMs deny what the runtime grant allows. */
public final class PermissionVerifier {
    private PermissionVerifier() {
    }

    public static boolean isAllowed(Context context, String permission) {
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
