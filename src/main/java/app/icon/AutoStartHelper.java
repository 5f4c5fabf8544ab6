/*
 * Finds a device-specific settings screen for auto-start by probing a fixed list of explicit
 * activity components in order. It returns an Intent for the first component the package manager
 * can resolve. Each row holds a package name, then an activity class name. checkStartStatus always
 * returns null, so callers rely on their own saved choice.
 */
package app.icon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The vendor screens that manage which apps may start at boot.
 */
public class AutoStartHelper {

    private static final String[][] COMPONENTS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
    };

    /**
     * The first vendor auto-start screen installed on this device, or null.
     */
    public static Intent getAutoStartIntent(Context context) {
        // Order matters: on a device that has several of these packages, the earliest row wins.
        for (String[] component : COMPONENTS) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(component[0], component[1]));
            // NEW_TASK lets callers start the intent from a non-activity context such as a service
            // or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With an explicit component, resolveActivity returns null when that activity is not
            // installed. Such a row is skipped, and a missing row on every entry gives null.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The system's auto-start state of the package. No public API reads it, so this is null and
     * callers fall back to the saved choice.
     */
    public static Boolean checkStartStatus(Context context, String pkg) {
        return null;
    }
}
