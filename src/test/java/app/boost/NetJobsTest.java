package app.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.boost.list.NetAppInfo;
import app.lifecycle.AppContextHolder;
import com.ralledex.freebooster.R;
import com.ralledex.freebooster.ui.result.NetManagerActivity;
import com.ralledex.freebooster.ui.result.NetSpeedActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Net speed monitor and gauge, the per-app net manager, and the reminders of the keep-alive service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = UidTrafficShadow.class) // MainApp is not in the build yet
public class NetJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void contextsMainAppSets() { // until MainApp is in the build
        l.b.k.k_2.i.t = app;
        AppContextHolder.getInstance().setMContext(app);
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void netManagerShowsEachAppsOwnSpeed() throws Exception {
        for (int uid : new int[] {10201, 10202}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "pkg." + uid;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.uid = uid;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        NetSpeedActivity gauge = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        gauge.toSpeed(gauge.findViewById(R.id.rv_speed));
        NetManagerActivity manager = Robolectric.buildActivity(NetManagerActivity.class,
                shadowOf(gauge).getNextStartedActivity()).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        UidTrafficShadow.RX.put(10201, 2048L);
        UidTrafficShadow.RX.put(10202, 4096L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> manager.getAppList().stream().noneMatch(it -> it.getRxSpeed().equals("0 B/s")));
        // over the same time, the second app received twice the bytes of the first
        double[] bytesPerSecond = new double[2];
        for (NetAppInfo row : manager.getAppList()) {
            String[] speed = row.getRxSpeed().split(" ");
            bytesPerSecond[row.getAppInfo().getUid() - 10201] = Double.parseDouble(speed[0])
                    * Math.pow(1024, "BKM".indexOf(speed[1].charAt(0)));
            assertEquals("0 B/s", row.getTxSpeed());
        }
        assertEquals(2.0, bytesPerSecond[1] / bytesPerSecond[0], 0.02);
    }
}
