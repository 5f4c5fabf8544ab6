/*
 * NotificationListenerPermission starts its settings page through startActivityForResult here, so
 * the result returns to the host.
 */
package app.permission.api;

import android.app.Activity;
import android.content.Intent;

/** What hosts a request: its activity, and a start for a result that comes back to the host. */
public interface PermissionHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
