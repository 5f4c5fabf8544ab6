/*
 * Catch-all checker. Priority 0 puts it after the higher-ranked NotificationListenerPermission,
 * and accepts takes every permission, so any permission no special checker claims is decided by
 * the system grant state; flags is ignored.
 */
package app.permission.holder.checker;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.permission.api.PermissionChecker;

/** A runtime permission is granted when the system says so. */
public class DefaultPermissionChecker implements PermissionChecker {
    @Override
    public int priority() {
        return 0;
    }

    @Override
    public boolean accepts(Context context, String permission, int flags) {
        return true;
    }

    @Override
    public boolean isGranted(Context context, String permission, int flags) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
