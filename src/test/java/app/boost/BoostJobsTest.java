/*
 * Robolectric tests that drive the phone boost, CPU cool and whitelist screens end to end. Before
 * each test three packages with consecutive uids are installed and pkg.c is whitelisted, so boost
 * lists only pkg.a and pkg.b while CPU cool stops all three. stopAppsThroughService plays the
 * Settings app: for each App-info intent a screen starts, it shows the accessibility service a
 * force-stop window and then an OK dialog, and checks that each button was clicked once. The
 * helpers are package-visible, and NetJobsTest reuses grantOverlayAndAccessibility.
 */
package app.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.booster.accessibility.AppInfo;
import app.netspeed.OptimizationPrefs;
import app.netspeed.WhitelistStore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.accessibility.AccessibilityServiceImpl;
import com.ralledex.freebooster.ui.result.BoostResultActivity;
import com.ralledex.freebooster.ui.result.CpuResultActivity;
import com.ralledex.freebooster.ui.result.WhiteListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Phone boost, CPU cool and the whitelist, through their screens and the force-stop engine. */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void installApps() {
        // Uids start at 10100 and rise by one per package, and each app gets a readable label.
        int uid = 10100;
        for (String pkg : Arrays.asList("pkg.a", "pkg.b", "pkg.c")) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.uid = uid++;
            info.applicationInfo.nonLocalizedLabel = "App " + pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Whitelisting pkg.c is what separates the boost list (two apps) from the CPU-cool stops
        // (three apps).
        WhitelistStore.INSTANCE.saveWhiteList(Collections.singleton("pkg.c"));
    }

    /** The records live on in the process-wide OptimizationPrefs; other tests' home screens read them. */
    @After
    public void forgetOptimizationTimes() {
        // Both times go back to zero because the boost and CPU tests record them.
        OptimizationPrefs.INSTANCE.setLastOptimizationTime(0);
        OptimizationPrefs.INSTANCE.setLastCpuOptimizationTime(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 s of wall time. Each round idles the main looper and sleeps 10 ms so
        // background threads can post, and the loop fails with "timed out" once the deadline
        // passes.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void grantOverlayAndAccessibility() {
        Context app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted through the shadow, and the service is enabled by writing
        // "package/class" into the secure setting.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessibilityServiceImpl.class.getName());
    }

    private static AccessibilityNodeInfo showWindow(AccessibilityServiceImpl service, String windowClass, String button) {
        // A single clickable, enabled node carrying the button text becomes the active window's
        // root.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClickable(true);
        node.setEnabled(true);
        node.setText(button);
        shadowOf(service).setRootInActiveWindow(node);
        // A window-state-changed event naming the window class goes straight to the service, which
        // must find the node and click it.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(windowClass);
        service.onAccessibilityEvent(event);
        return node;
    }

    /** Plays the Settings side: each app's info page opens, the service presses "Force stop", then "OK". */
    private static void stopAppsThroughService(Activity activity, String... packages) throws InterruptedException {
        AccessibilityServiceImpl service = Robolectric.setupService(AccessibilityServiceImpl.class);
        ShadowActivity shadow = shadowOf(activity);
        // Each package must be opened exactly once, in any order; remove returns false for a
        // repeated or unexpected package and fails the assertion.
        Set<String> left = new HashSet<>(Arrays.asList(packages));
        while (!left.isEmpty()) {
            Intent[] started = new Intent[1];
            // The one-slot array lets the lambda hand the started intent out of waitFor.
            waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started[0].getAction());
            // The App-info intent carries a package: URI, whose scheme-specific part is the
            // package name.
            assertTrue(left.remove(started[0].getData().getSchemeSpecificPart()));
            AccessibilityNodeInfo stop = showWindow(service, "com.android.settings.applications.InstalledAppDetailsTop", "Force stop");
            AccessibilityNodeInfo ok = showWindow(service, "android.app.AlertDialog", "OK");
            // Exactly one click on each node, which rules out repeated presses.
            assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(stop).getPerformedActions());
            assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> listed(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> packages = new ArrayList<>();
        // The cast assumes the screen's list uses a BaseQuickAdapter of AppInfo and fails on any
        // other adapter.
        for (AppInfo info : ((BaseQuickAdapter<AppInfo, ?>) list.getAdapter()).getData()) {
            packages.add(info.getPkgName());
        }
        return packages;
    }

    /** The result panel is shown with the cards of the three other features. */
    public static void assertResultPanelShown(Activity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.cl_result).isShown());
        // The three child views of ll_infos are the cards of the other features.
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.ll_infos)).getChildCount());
    }

    @Test
    public void boostListsUnprotectedAppsStopsThemAndSavesTheTime() throws Exception {
        grantOverlayAndAccessibility();
        BoostResultActivity activity = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
        // The app list fills asynchronously, so the test waits for it before comparing sets.
        waitFor(() -> !listed(activity).isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("pkg.a", "pkg.b")), new HashSet<>(listed(activity)));

        activity.findViewById(R.id.tv_speed_up_action).performClick();
        stopAppsThroughService(activity, "pkg.a", "pkg.b");
        // Nine seconds of virtual time let the remaining timed steps run before the result code is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The time is read straight from the "_junk_clean" preferences, and any positive value
        // shows it was saved.
        assertTrue(app.getSharedPreferences("_junk_clean", 0).getLong("last_optimization_time", 0) > 0);
        assertResultPanelShown(activity);
    }

    @Test
    public void cpuCoolStopsEveryStoppableAppThenShowsTheResult() throws Exception {
        grantOverlayAndAccessibility();
        CpuResultActivity activity = Robolectric.buildActivity(CpuResultActivity.class).setup().get();
        // No tap is needed here: stopping starts when the screen opens, and pkg.c is stopped
        // despite the whitelist.
        stopAppsThroughService(activity, "pkg.a", "pkg.b", "pkg.c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(app.getSharedPreferences("_junk_clean", 0).getLong("last_cpu_optimization_time", 0) > 0);
        assertResultPanelShown(activity);
    }

    @Test
    public void whitelistSwitchSavesTheSetAndTheBoostListIsFilteredAgain() throws Exception {
        grantOverlayAndAccessibility();
        BoostResultActivity boost = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
        waitFor(() -> listed(boost).size() == 2);
        boost.findViewById(R.id.white_list_action).performClick();
        // The whitelist screen is started for a result, and its intent is replayed to build the
        // real activity.
        ShadowActivity.IntentForResult request = shadowOf(boost).getNextStartedActivityForResult();
        WhiteListActivity whiteList = Robolectric.buildActivity(WhiteListActivity.class, request.intent).setup().get();
        waitFor(() -> !listed(whiteList).isEmpty());
        assertEquals("pkg.c", listed(whiteList).get(0));

        RecyclerView list = whiteList.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(listed(whiteList).indexOf("pkg.a")).itemView;
        ((CheckBox) row.findViewById(R.id.check_box)).performClick();
        // The click saves the whole set under KEY_WHITE_SET, the existing pkg.c plus pkg.a, and
        // shows the "added" toast.
        assertEquals(new HashSet<>(Arrays.asList("pkg.a", "pkg.c")),
                app.getSharedPreferences("_junk_clean", 0).getStringSet("KEY_WHITE_SET", null));
        assertEquals(app.getString(R.string.white_list_added), ShadowToast.getTextOfLatestToast());

        whiteList.finish();
        // The result is delivered back by hand, after which boost must reload and drop pkg.a,
        // leaving only pkg.b.
        shadowOf(boost).receiveResult(request.intent, shadowOf(whiteList).getResultCode(), shadowOf(whiteList).getResultIntent());
        waitFor(() -> listed(boost).equals(Collections.singletonList("pkg.b")));
    }
}
