/*
 * Checks the app manager against three installed user apps while usage access is ignored. Alpha,
 * installed second, must be the first row, its size must show the no-size text, and its date must
 * come from the package's first-install time. Selecting two rows and confirming must send one
 * ACTION_DELETE per package. Once those packages are removed and their removal broadcasts arrive,
 * the list drops to one row and the selection empties.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralledex.freebooster.clean.ManagerTestApps.idle;
import static com.ralledex.freebooster.clean.ManagerTestApps.install;
import static com.ralledex.freebooster.clean.ManagerTestApps.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralledex.freebooster.R;
import com.ralledex.freebooster.lib.clean.ui.AppManagerActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.notify.history.core.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void appManagerListsUserAppsAndUninstallDropsTheirRows() throws Exception {
        install("com.b.two", "Bravo", false);
        install("com.a.one", "Alpha", false);
        install("com.c.three", "Charlie", false);
        // as on a device, usage access (and with it the sizes) is not granted until the user allows it
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The screen is built after the app-op mode is set, so its first usage-access check sees
        // MODE_IGNORED.
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Gives the screen's loader real and looper time to fill the list.
        idle();
        // View holders exist only after a layout pass, so the list is measured and laid out before
        // rows are read.
        RecyclerView list = laidOut(activity.findViewById(R.id.appmanager_rv));
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_name);
        assertEquals("Alpha", first.getText().toString());
        TextView size = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_size);
        assertEquals(context.getString(R.string.appmanager_uninstall_no_size), size.getText().toString());
        TextView date = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_install_time);
        // The expected date uses the same pattern and the same default zone as the run, so it
        // matches whatever zone the machine uses.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(1_700_000_000_000L), date.getText().toString());

        // Rows 0 and 2 are Alpha and Charlie, so Bravo is the only app left unselected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.tv_uninstall_action).performClick();
        // The confirm dialog is taken to be the last dialog shown after the uninstall click.
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.positiveButton.performClick();
        java.util.Set<String> deleted = new java.util.HashSet<>();
        // Two delete requests are expected, and their order is not fixed, so their package names
        // are collected into a set.
        for (int i = 0; i < 2; i++) {
            Intent delete = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            // a new task would answer the request at once with a cancel, not the uninstall's result
            assertEquals(0, delete.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            // For a package: URI, the scheme-specific part is the bare package name.
            deleted.add(delete.getData().getSchemeSpecificPart());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("com.a.one", "com.c.three")), deleted);

        for (String pkg : new String[] {"com.a.one", "com.c.three"}) {
            // Removing the package from the shadow manager and sending ACTION_PACKAGE_REMOVED play
            // out the system's side of a finished uninstall.
            shadowOf(context.getPackageManager()).deletePackage(pkg);
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
            // Each removal is processed before the next one is sent.
            idle();
        }
        // Only Bravo remains, and no removed app may stay selected.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(activity.getSelectedModels().isEmpty());
    }
}
