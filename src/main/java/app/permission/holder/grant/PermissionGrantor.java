/*
 * On API 23 and up, records one use of the permission's AppOps operation for this app's uid and
 * package through noteOpNoThrow. It returns without doing anything below API 23, or when the
 * permission has no operation. The mode result is discarded, so a caller must check the grant
 * afterwards, as LegacyPermissionHandler does.
 */
package app.permission.holder.grant;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Below API 23 a permission is granted at install; a ROM that gates it asks when the app uses it.
 * Noting the permission's operation is that use.
 */
public final class PermissionGrantor {
    private PermissionGrantor() {
    }

    public static void grant(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op != null) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOps.noteOpNoThrow(op, Process.myUid(), context.getPackageName());
        }
    }
}
