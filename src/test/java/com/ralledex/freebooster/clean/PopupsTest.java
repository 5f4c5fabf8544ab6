/*
 * Follows two popups from their trigger to the screen each one opens. A power-connected broadcast
 * starts the charging popup. Its optimize button starts a flow with category BATTERY, and the
 * battery result screen shows the level from the sticky broadcast, then the optimized title and
 * RESULT_OK. A reminder run with SDK_INT forced to 28 starts the reminder popup, whose action
 * opens the start screen with the reminder's category.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.boost.BoostJobsTest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import app.reminder.ReminderNotifyRunnable;
import com.ralledex.freebooster.FlashLightActivity;
import com.ralledex.freebooster.StartActivity;
import com.ralledex.freebooster.ui.reminder.ReminderActivity;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.lib.clean.ui.ChargingImproverActivity;
import com.ralledex.freebooster.ui.result.BatteryResultActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    @Test
    public void powerConnectedOpensTheChargingPopupWhoseOptimizeReachesTheBatteryResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Level 42 on a scale of 100 is what the battery result later shows as "Battery 42%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Delivers the power-connected broadcast to its receiver on the main looper before the
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingImproverActivity.class.getName(), popup.getComponent().getClassName());

        ChargingImproverActivity dialog = Robolectric.buildActivity(ChargingImproverActivity.class, popup).setup().get();
        dialog.findViewById(R.id.charging_improver_improver).performClick();
        Intent optimize = shadowOf(dialog).getNextStartedActivity();
        assertEquals("BATTERY", optimize.getStringExtra("category"));
        assertTrue(dialog.isFinishing());

        // The result screen is built without the optimize intent, so it reads the level only from
        // the sticky broadcast.
        ActivityController<BatteryResultActivity> controller = Robolectric.buildActivity(BatteryResultActivity.class).setup();
        BatteryResultActivity battery = controller.get();
        assertEquals("Battery 42%", ((TextView) battery.findViewById(R.id.tv_battery_level)).getText().toString());
        // Five looper seconds let the optimize run finish before its title and result code are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(battery.getString(R.string.battery_optimized),
                ((TextView) battery.findViewById(R.id.tv_result_title)).getText().toString());
        // The screen reports RESULT_OK once the run is done.
        assertEquals(Activity.RESULT_OK, shadowOf(battery).getResultCode());
        BoostJobsTest.assertResultPanelShown(battery);
    }

    @Test
    public void reminderBeforeAndroid10OpensItsPopupWhoseActionOpensTheStartScreen() {
        Application app = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set below 29 for this run only. The finally block restores it even if run
        // throws, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // The runnable is run directly on the test thread, not posted.
            new ReminderNotifyRunnable("JUNK").run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent popup = shadowOf(app).getNextStartedActivity();
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, popup).setup().get();
        assertEquals(app.getString(R.string.notify_dialog_junk_tip),
                ((TextView) reminder.findViewById(R.id.notify_reminder_tip)).getText().toString());
        // The close button must be visible on this popup.
        assertTrue(reminder.findViewById(R.id.iv_close).isShown());
        reminder.findViewById(R.id.tv_reminder_action).performClick();
        Intent start = shadowOf(reminder).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The category given to the reminder is passed on to the start screen.
        assertEquals("JUNK", start.getStringExtra("category"));
        assertTrue(reminder.isFinishing());
    }
}
