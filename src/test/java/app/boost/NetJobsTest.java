/*
 * Robolectric tests of the network-speed features: the sampler with its gauge and foreground
 * notification, the per-app net manager, and the reminder notification posted when NLService
 * starts. UidTrafficShadow supplies per-uid received bytes through its RX map, and
 * ShadowTrafficStats supplies the device totals. The gauge test's name sorts first, so under
 * NAME_ASCENDING it is the one that meets the sampler. Each test waits on asynchronous work
 * through waitFor, which idles the main looper against a 15-second wall-clock deadline.
 */
package app.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.lifecycle.ActivityTracker;
import app.netspeed.NetSpeedMonitor;
import app.reminder.ReminderConfig;
import com.ralledex.freebooster.StartActivity;
import com.ralledex.freebooster.notification.NLService;
import com.ralledex.freebooster.notification.ReminderNotificationBroadcastReceiver;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.shadows.ShadowTrafficStats;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.boost.list.NetAppInfo;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.ui.result.NetManagerActivity;
import com.ralledex.freebooster.ui.result.NetSpeedActivity;
import java.time.Duration;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Net speed monitor and gauge, the per-app net manager, and the reminders of the keep-alive service. */
// MainApp starts the one sampler of the process: in this class's sandbox, the first test's. A later
// test's looper drops the sampler's pending hand-over, so the sampler test runs first (by name).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UidTrafficShadow.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NetJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A copy of BoostJobsTest.waitFor: it idles the main looper and sleeps 10 ms per round until
     * the condition holds or 15 s pass.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void gaugeAndNotificationFollowSampledSpeeds() throws Exception {
        NetSpeedActivity gauge = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // the white pointer and value are drawn on a coloured gauge
        assertNotEquals(Color.WHITE, ((ColorDrawable) gauge.findViewById(R.id.rv_speed).getBackground()).getColor());
        // The service's last foreground notification is what the test later inflates to read the
        // speed texts.
        NLService service = Robolectric.setupService(NLService.class);
        NetSpeedMonitor monitor = NetSpeedMonitor.Companion.getInstance();
        AtomicInteger ticks = new AtomicInteger();
        monitor.addListener(new NetSpeedMonitor.NetSpeedMonitorListener() {
            public void onSpeedTextChanged(String rx, String tx) {}
            // Only byte updates are counted, and each one marks a finished sample.
            public void onSpeedBytesChanged(long rx, long tx) { ticks.incrementAndGet(); }
        });
        // A first sample gives the baseline time and byte totals that the raised totals build on.
        waitFor(() -> ticks.get() > 0);
        long lastSample = monitor.getLastRxTime();
        // The totals are raised by 3 MiB received and 2 KiB sent above the last sampled values.
        ShadowTrafficStats.setTotalRxBytes((int) monitor.getLastRxBytes() + 3 * 1024 * 1024);
        ShadowTrafficStats.setTotalTxBytes((int) monitor.getLastTxBytes() + 2048);
        int before = ticks.get();
        waitFor(() -> ticks.get() > before);
        // 3 MiB over at least one sample interval (1 s while the gauge is open)
        long elapsed = System.currentTimeMillis() - lastSample;
        long rx = monitor.getRxSpeed();
        // The rate must lie between 3 MiB spread over the elapsed wall time and 3 MiB per second.
        // For example, with 1500 ms elapsed the lower bound is 3145728 * 1000 / 1500 = 2097152
        // B/s.
        assertTrue(rx + " B/s", rx >= 3L * 1024 * 1024 * 1000 / elapsed && rx <= 3L * 1024 * 1024);
        assertEquals(monitor.getRxSpeedText(), ((TextView) gauge.findViewById(R.id.rxSpeedView)).getText().toString());
        // About 2 KiB per sample gives a kilobyte text.
        assertTrue(monitor.getTxSpeedText(), monitor.getTxSpeedText().endsWith(" KB/s"));
        // The notification's RemoteViews are inflated to read the texts, which use the shorter
        // suffixes " M/s" and " K/s".
        View tools = shadowOf(service).getLastForegroundNotification().contentView.apply(app, null);
        assertTrue(((TextView) tools.findViewById(R.id.tv_rx)).getText().toString().endsWith(" M/s"));
        assertTrue(((TextView) tools.findViewById(R.id.tv_tx)).getText().toString().endsWith(" K/s"));
        service.onDestroy();
    }

    @Test
    public void netManagerShowsEachAppsOwnSpeed() throws Exception {
        // Uids 10201 and 10202; subtracting 10201 later gives each row's index in bytesPerSecond.
        for (int uid : new int[] {10201, 10202}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "pkg." + uid;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.uid = uid;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        NetSpeedActivity gauge = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // The gauge's tap starts the manager, and that started intent builds the manager activity.
        gauge.toSpeed(gauge.findViewById(R.id.rv_speed));
        NetManagerActivity manager = Robolectric.buildActivity(NetManagerActivity.class,
                shadowOf(gauge).getNextStartedActivity()).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // 2048 and 4096 bytes give a 1:2 ratio that the displayed speeds must keep, whatever the
        // sample interval.
        UidTrafficShadow.RX.put(10201, 2048L);
        UidTrafficShadow.RX.put(10202, 4096L);
        // One second of virtual time lets a sample run, and waitFor then pumps until no row shows
        // "0 B/s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> manager.getAppList().stream().noneMatch(it -> it.getRxSpeed().equals("0 B/s")));
        // over the same time, the second app received twice the bytes of the first
        double[] bytesPerSecond = new double[2];
        for (NetAppInfo row : manager.getAppList()) {
            // A speed text is "value unit". The unit's first letter, looked up in "BKM", gives the
            // power of 1024, so "2.0 KB/s" becomes 2.0 * 1024 = 2048 B/s.
            String[] speed = row.getRxSpeed().split(" ");
            bytesPerSecond[row.getAppInfo().getUid() - 10201] = Double.parseDouble(speed[0])
                    * Math.pow(1024, "BKM".indexOf(speed[1].charAt(0)));
            assertEquals("0 B/s", row.getTxSpeed());
        }
        // A tolerance of 0.02 allows for the rounding of the displayed values.
        assertEquals(2.0, bytesPerSecond[1] / bytesPerSecond[0], 0.02);

        // a row's action opens that app's App-info page through the clean engine
        BoostJobsTest.grantOverlayAndAccessibility();
        // Manual measure and layout create the view holders that the lookup below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionView);
        // The action view's tag holds the row's NetAppInfo, which names the package the tap should
        // open.
        String tapped = ((NetAppInfo) action.getTag()).getAppInfo().getPkgName();
        action.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so any other started activity is
        // skipped until an App-info intent arrives.
        waitFor(() -> (started[0] = shadowOf(manager).getNextStartedActivity()) != null
                && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started[0].getAction()));
        assertEquals(tapped, started[0].getData().getSchemeSpecificPart());
    }

    @Test
    public void reminderOfTheCategoryRemindedLongestAgoOpensItsScreen() throws Exception {
        long now = System.currentTimeMillis();
        // The app was first opened six hours ago, and the categories were last reminded 3 to 5
        // hours ago. CPU, at 5 hours, is the oldest, so its reminder is the one expected.
        app.getSharedPreferences("_junk_clean", 0).edit()
                .putLong("first_open_time", now - TimeUnit.HOURS.toMillis(6)).apply();
        ReminderConfig.batteryTime = now - TimeUnit.HOURS.toMillis(3);
        ReminderConfig.boostTime = now - TimeUnit.HOURS.toMillis(4);
        ReminderConfig.cpuTime = now - TimeUnit.HOURS.toMillis(5);
        ReminderConfig.junkTime = now - TimeUnit.HOURS.toMillis(3);
        ActivityTracker.INSTANCE.setResumedCount(0); // no screen of the app in front
        Robolectric.setupService(NLService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification[] reminder = new Notification[1];
        // The reminder is polled for under notification id 2004 until NLService has posted it.
        waitFor(() -> (reminder[0] = shadowOf(manager).getNotification(2004)) != null);
        Intent tap = shadowOf(reminder[0].contentIntent).getSavedIntent();
        // The content PendingIntent's saved intent goes straight to the receiver, just as a tap
        // would deliver it.
        new ReminderNotificationBroadcastReceiver().onReceive(app, tap);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CPU", started.getStringExtra("category"));
        // The receiver must open StartActivity with category "CPU" and store a time of now or
        // later under the "CPU" key.
        assertTrue(app.getSharedPreferences("_junk_clean", 0).getLong("CPU", 0) >= now);
    }
}
