/*
 * Shared setup for the manager tests. install registers a package in the shadow package manager
 * with a fixed label and first-install time, and adds a granted boot permission on request. idle
 * gives the screens' background loaders both real time and looper time. laidOut forces a layout
 * pass, so a RecyclerView's rows are bound before tests read them.
 */
package com.ralledex.freebooster.clean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/** What the app and boot manager tests share: installed apps, the loaders' time, a laid-out list. */
final class ManagerTestApps {

    private ManagerTestApps() {
    }

    static void install(String pkg, String label, boolean bootReceiver) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A fixed install time, which AppManagerTest formats and compares with the shown date.
        info.firstInstallTime = 1_700_000_000_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the label without any string resources.
        info.applicationInfo.nonLocalizedLabel = label;
        // The permission is requested and flagged as granted, and BootManagerTest lists only apps
        // installed with true here.
        if (bootReceiver) {
            info.requestedPermissions = new String[] {Manifest.permission.RECEIVE_BOOT_COMPLETED};
            info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Twenty rounds come to about 1 s of real sleep and 12 s of looper time, enough for loaders
     * running on other threads to post their results.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 720 by 4000 bounds bind every row
     * these short lists hold.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list;
    }
}
