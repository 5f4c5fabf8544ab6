/*
 * Exercises the permission library when a request comes from the Application, which has no
 * activity to ask with. The manager starts a PermissionHolderActivity, which makes the system
 * request or opens a settings page and reports back through a PermissionCallback. The recorder
 * writes each callback into events as a string, so each test checks the whole sequence and order
 * of callbacks in one comparison. request() sends a task and brings the holder up, and answer()
 * plays the system dialog's reply. The last test makes the request from an activity instead and
 * expects a rationale dialog before the settings page.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import arch.talent.permissions.PermissionHolderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.ralledex.freebooster.ui.permission.PermissionActivity;

/** Requests from a context that is no activity, run by PermissionHolderActivity. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /**
     * JUnit creates a new instance for each test, so these initializers run again and events
     * starts empty every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /** Writes each callback it gets into events. */
    private final PermissionCallback recorder = new PermissionCallback() {
        @Override
        public void onPermissionsDenied(int code, List<String> denied, List<String> permanentlyDenied) {
            events.add("denied " + denied + " " + permanentlyDenied);
        }

        @Override
        public void onPermissionsGranted(int code, List<String> granted, boolean allGranted) {
            events.add("granted " + granted + " " + allGranted);
        }

        @Override
        public void onStatus(int status) {
            events.add("status " + status);
        }
    };

    @Before
    public void setUp() {
        // the device's state: notification access off
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    /** As the first-start guide asks: no retry (flags 0), no rationale (policy 0). */
    private PermissionHolderActivity request(String permission) {
        PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(app);
        builder.permissions = new String[]{permission};
        builder.maxAttempts = 0;
        builder.maxRationaleShows = 0;
        builder.callback = recorder;
        // From the Application, request() starts the holder instead of asking directly. The test
        // pops that intent and builds the activity from it, so the holder sees the same extras.
        builder.build().request();
        Intent holder = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionHolderActivity.class.getName(), holder.getComponent().getClassName());
        // setup() runs create, start and resume, which is where the holder is expected to make its
        // request or open settings.
        return Robolectric.buildActivity(PermissionHolderActivity.class, holder).setup().get();
    }

    /**
     * Reads what the holder asked for, pops the system dialog's intent, and replies with request
     * code 65535. Only one result value is passed, so this fits single-permission requests only.
     */
    private void answer(Activity activity, int result) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).getNextStartedActivityForResult(); // the system's request dialog
        activity.onRequestPermissionsResult(65535, asked, new int[]{result});
        // Idling lets callbacks posted to the main looper run before events is compared.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedStorageRequest() {
        PermissionHolderActivity activity = request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow grant keeps the holder's own permission check in agreement with the result
        // array.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);

        // Expects one granted callback with allGranted true, followed by status 1.
        assertEquals("[granted [" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "] true, status 1]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedStorageRequestOffersTheSettingsPage() {
        PermissionHolderActivity activity = request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(activity, PackageManager.PERMISSION_DENIED);

        // With maxAttempts at 0 no second system request is expected. The refusal instead raises a
        // dialog whose positive button opens the app's details settings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.title_settings_dialog), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        String denied = "denied [] [" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]";
        // The denied callback has already arrived before the dialog is answered. Its denied list
        // is empty and the permission is in permanentlyDenied.
        assertEquals("[" + denied + "]", events.toString());

        // back from the settings page without granting
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning from settings without a grant repeats the same denied callback and then
        // reports status 3, after which the holder finishes.
        assertEquals("[" + denied + ", " + denied + ", status 3]", events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationAccessOpensTheListenerSettings() {
        // Notification access is no runtime permission, so the holder is expected to open the
        // listener settings page at once, with no system dialog to answer.
        PermissionHolderActivity activity = request(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.ralledex.freebooster.notification.NLService");
        // The setting was written before the result arrives, so a check made on return sees access
        // as on.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[granted [" + Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE + "] true, status 1]",
                events.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationAccessFromAnAppCompatScreenShowsTheRationaleFirst() {
        // as the history screen asks: default policy (one rationale), through the holder fragment
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(activity);
        builder.permissions = new String[]{Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE};
        builder.callback = recorder;
        // maxAttempts and maxRationaleShows are left unset, so the builder's defaults apply. The
        // idle lets the rationale dialog appear.
        builder.build().request();
        shadowOf(Looper.getMainLooper()).idle();

        // An androidx AlertDialog is no android.app.AlertDialog, so it is fetched as the latest
        // dialog of any kind and cast.
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // BUTTON_POSITIVE comes from DialogInterface, which both dialog classes share.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.ralledex.freebooster.notification.NLService");
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[granted [" + Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE + "] true, status 1]",
                events.toString());
    }
}
