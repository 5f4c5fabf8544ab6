/*
 * Walks a first start of the app in one test. StartActivity shows the privacy text, and Start
 * stores the consent. The storage permission is then asked for and granted, the
 * notification-listener settings page is opened and access is turned on, and the loading page
 * finally leads to the guide and the main screen. The test plays the device's side: a sticky
 * battery broadcast, the secure listener setting, the permission grant and the settings result.
 * The main looper is idled after each step so the next request or started activity is in place
 * before it is read.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.ralledex.freebooster.MainActivity;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.StartActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.privacy.ui.PrivacyPreferences;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first start: privacy page, Start, storage then notification access, then the loading page. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartGuideTest {

    @Test
    public void privacyThenStorageThenNotificationAccessThenLoading() {
        Application app = RuntimeEnvironment.getApplication();
        // what the device supplies: the battery broadcast the home page reads, notification access off
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // KEY_NEED_PRIVACY set to true is the state of a first start, so StartActivity is expected
        // to show the privacy page.
        PrivacyPreferences.getInstance().preferences.edit().putBoolean("KEY_NEED_PRIVACY", true).commit();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView privacy = start.findViewById(R.id.tv_privacy);
        assertTrue(privacy.getText().toString().contains(start.getString(R.string._privacy_privacy_policy)));
        start.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Start is expected to store false. Using true as the default makes the check fail when
        // the key was never written.
        assertEquals(false, PrivacyPreferences.getInstance().preferences.getBoolean("KEY_NEED_PRIVACY", true));

        // step 2: the system's storage request, granted
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Pops the permission-request intent off the started-for-result stack, so the read at step
        // 3 gets the settings page instead.
        shadowOf(start).getNextStartedActivityForResult();
        // The shadow grant makes any later permission check agree with the PERMISSION_GRANTED
        // passed in the result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // step 3: the notification-listener settings page, where the user turns access on
        Intent settings = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        // The setting now names this package's listener component, so a check made on return sees
        // access as on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.ralledex.freebooster.notification.NLService");
        shadowOf(start).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // step 4: no guide ad filled, so the loading page, then the main screen
        assertNotNull(start.findViewById(R.id.pb_loading));
        // Advances the main looper clock by nine seconds so that delayed posts from the loading
        // page run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // in the order they were started (the shadow hands out the latest first)
        List<String> started = new ArrayList<>();
        // getNextStartedActivity pops the newest intent first, so inserting each one at index 0
        // restores the order in which they were started. Intents without a component, such as the
        // permission request and the settings page, are recorded by their action.
        for (Intent intent; (intent = shadowOf(start).getNextStartedActivity()) != null; ) {
            started.add(0, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList("android.content.pm.action.REQUEST_PERMISSIONS",
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, GuideDialogActivity.class.getName(),
                MainActivity.class.getName()), started);
        // The start activity is expected to finish once the main screen has been started.
        assertTrue(start.isFinishing());
    }
}
