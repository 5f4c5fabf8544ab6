/*
 * Drives the launch path under Robolectric with the privacy step turned off. The start screen runs
 * its loading bar and then opens MainActivity, whose home and tools pages are checked against a
 * planted battery broadcast and storage size. The @Before step sets those device values before any
 * activity is built, because the home page reads them when it first shows. The second test
 * destroys a loading screen mid-run and builds a new one, then checks that exactly one
 * MainActivity start results.
 */
package com.ralledex.freebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.privacy.ui.PrivacyPreferences;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void batteryState() {
        // what the device supplies: the sticky battery broadcast the home page reads
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // and its storage: 64 GB with 40 GB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 * 1024 * 1024, 10 * 1024 * 1024,
                10 * 1024 * 1024);
    }

    @Test
    public void laterStartShowsLoadingThenMainWithHomeAndTools() {
        // With KEY_NEED_PRIVACY false the start screen skips the privacy step and goes straight to
        // its loading bar. commit() writes synchronously, so the value is stored before the
        // activity reads it.
        PrivacyPreferences.getInstance().preferences.edit().putBoolean("KEY_NEED_PRIVACY", false).commit();
        // Uptime is read before setup so the elapsed simulated time can prove the bar ran its
        // whole course.
        long before = SystemClock.uptimeMillis();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric runs the loading bar's animation frames to its end while the activity is set
        // up: 8 s without ad-free (the splash ad never fills), then MainActivity opens
        Intent next = shadowOf(start).getNextStartedActivity();
        // This holds only if the bar ran to its end, because simulated uptime moves only as the
        // animation frames are run.
        assertTrue(SystemClock.uptimeMillis() - before >= 8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen must finish itself after handing over to MainActivity.
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Three simulated seconds run any delayed work posted during setup, so the views are read
        // after their text is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        assertNotNull(main.findViewById(R.id.iv_setting));
        // home page: memory ring, storage and temperature (31.0 from the battery broadcast)
        assertTrue(((TextView) main.findViewById(R.id.tv_ram_value)).getText().toString().endsWith("%"));
        // ShadowStatFs counts 4096-byte blocks. So 16 Mi blocks make 64 GiB in total and 10 Mi
        // free blocks make 40 GiB, which leaves 64 - 40 = 24 used, shown as used over total.
        assertEquals("24.0G/64.0G", ((TextView) main.findViewById(R.id.tv_storage)).getText().toString());
        // EXTRA_TEMPERATURE is in tenths of a degree, so the broadcast's 310 appears as 31.0.
        assertEquals("31.0℃", ((TextView) main.findViewById(R.id.tv_cpu)).getText().toString());
        // tools page: six rows; selecting it moves the tab icon
        LinearLayout tools = main.findViewById(R.id.ll_op_list);
        assertEquals(6, tools.getChildCount());
        ((ViewPager) main.findViewById(R.id.vp_fragment)).setCurrentItem(1);
        assertTrue(main.findViewById(R.id.iv_tools).isSelected());
    }

    @Test
    public void loadingPageTurnedBeforeItsEndOpensMainOnce() {
        PrivacyPreferences.getInstance().preferences.edit().putBoolean("KEY_NEED_PRIVACY", false).commit();
        // the loading bar moves only as time passes, so the screen turns while it runs
        ShadowChoreographer.setPaused(true);
        // as on a turn, the system destroys the screen, not finishing it, and makes a new one
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(StartActivity.class).setup();
        // Twenty steps of 500 ms advance the looper 10 s, past the 8 s loading run. So any bar
        // still running on either screen would have ended and started MainActivity.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        int mains = 0;
        // Every queued start is read off the application, which drains the queue, and only those
        // aimed at MainActivity are counted. The destroyed first screen must not add a second one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mains += MainActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mains);
    }
}
