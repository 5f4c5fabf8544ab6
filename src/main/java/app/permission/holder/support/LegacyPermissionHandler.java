/*
 * Synchronous path that PermissionTask takes below API 23 without bit 1. It sorts the permissions
 * into granted and denied lists with one system check each, then reports both lists to the
 * callback at once; no dialog is shown.
 */
package app.permission.holder.support;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.PermissionCallback;
import app.permission.holder.grant.PermissionGrantor;

/** Below API 23: a force request first asks the ROM, then every permission is checked. */
public class LegacyPermissionHandler {
    public void request(Context context, String[] permissions, boolean force, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (force) {
                PermissionGrantor.grant(context, permission);
            }
            // Any result other than PERMISSION_GRANTED, including an app-op denial from this
            // AndroidX check, counts as denied.
            if (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            // The last argument is true only when no permission was denied.
            callback.onPermissionsGranted(0, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(0, Collections.<String>emptyList(), denied);
        }
        // Example: three permissions with one denied give a granted call with two and false, a
        // denied call with one, then status 3; none denied gives status 1.
        callback.onStatus(denied.isEmpty() ? 1 : 3);
    }
}
