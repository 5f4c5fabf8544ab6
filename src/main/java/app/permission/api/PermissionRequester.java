/*
 * PermissionTask.Builder asks handles only for a one-permission request, and a match sets bit 1.
 * canRequest defaults to handles with the activity as context. request gets the code that the
 * result comes back with.
 */
package app.permission.api;

import android.app.Activity;
import android.content.Context;

import app.permission.PermissionRequest;

/**
 * Requests a special permission that the system request dialog does not cover, usually by
 * opening its settings page for a result on the host.
 */
public interface PermissionRequester {
    boolean handles(Context context, String permission);

    default boolean canRequest(Activity activity, String permission) {
        return handles(activity, permission);
    }

    void request(PermissionHost host, PermissionRequest request, int requestCode);
}
