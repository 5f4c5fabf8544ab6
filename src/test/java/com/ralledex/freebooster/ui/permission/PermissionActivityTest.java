/*
 * Checks that the permission screen shows each permission's current state and asks for a
 * permission when its row is tapped. The test starts with both the overlay and the
 * notification-listener checks failing. It grants overlay access while the screen is stopped and
 * expects the row to be updated when the screen returns. It then taps rows: the notification row
 * opens the system listener settings, and the storage row makes a runtime request. That request is
 * answered by hand, and the test expects the row to turn to success.
 */
package com.ralledex.freebooster.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.ralledex.freebooster.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The permission checklist: each row shows the live check, and a tap asks for the permission. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Reads which drawable resource the row's icon was created from, using the Robolectric shadow,
     * so the test can compare it with the success and error drawables.
     */
    private static int icon(PermissionActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsFollowTheChecksAndAStorageTapRequestsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty listener list makes notification access read as off before the screen is built.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        ActivityController<PermissionActivity> controller =
                Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        assertEquals(R.drawable.ic_permission_error, icon(activity, R.id.iv_float));
        assertEquals(R.drawable.ic_permission_error, icon(activity, R.id.iv_storage));

        // overlay allowed in the system settings while the screen was away
        controller.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        controller.restart().resume();
        assertEquals(R.drawable.ic_permission_success, icon(activity, R.id.iv_float));

        ((View) activity.findViewById(R.id.iv_notification).getParent()).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        ((View) activity.findViewById(R.id.iv_storage).getParent()).performClick();
        // Runs the work that the click posted to the main looper, so that the permission request
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The grant is made in the shadow before the result is delivered, so the recheck run from
        // the callback sees the permission as held; Robolectric does not call the callback itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_permission_success, icon(activity, R.id.iv_storage));
    }
}
