/*
 * Serves as both checker and requester for notification access; CheckerRegistry adds the one
 * instance to both lists. As a checker it claims only BIND_NOTIFICATION_LISTENER_SERVICE, and
 * priority 10 puts it ahead of DefaultPermissionChecker at 0, so the runtime grant check never
 * decides this permission.
 */
package app.permission.holder.checker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.permission.PermissionRequest;
import app.permission.api.PermissionChecker;
import app.permission.api.PermissionHost;
import app.permission.api.PermissionRequester;

/**
 * Notification access: granted when this package is among the enabled notification listeners;
 * requested on the notification-listener settings page.
 */
public class NotificationListenerPermission implements PermissionChecker, PermissionRequester {
    @Override
    public int priority() {
        return 10;
    }

    @Override
    public boolean accepts(Context context, String permission, int flags) {
        return Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission);
    }

    @Override
    public boolean isGranted(Context context, String permission, int flags) {
        // Ignores permission and flags; the answer is whether this app's package is in the
        // system's enabled-listener list, so it follows the toggle on the settings page.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public boolean handles(Context context, String permission) {
        // flags 0 is passed because accepts ignores it.
        return accepts(context, permission, 0);
    }

    @Override
    public void request(PermissionHost host, PermissionRequest request, int requestCode) {
        // The request argument is unused; the outcome comes back through the host's activity
        // result with requestCode.
        host.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }
}
