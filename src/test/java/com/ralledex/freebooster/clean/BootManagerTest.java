/*
 * Checks the boot manager list. Only apps requesting a granted RECEIVE_BOOT_COMPLETED appear, and
 * a switch click stores that app's state in sp_boot_config under its package name. Both a rebind
 * of the same adapter and a freshly built screen must show the stored state. The fresh screen
 * lists enabled apps ahead of switched-off ones.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralledex.freebooster.clean.ManagerTestApps.idle;
import static com.ralledex.freebooster.clean.ManagerTestApps.install;
import static com.ralledex.freebooster.clean.ManagerTestApps.laidOut;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralledex.freebooster.R;
import com.ralledex.freebooster.ui.boot.BootManagerActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class BootManagerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void bootManagerKeepsAToggleWhenTheListIsRebuilt() throws Exception {
        install("com.a.one", "Alpha", true);
        install("com.b.two", "Bravo", true);
        install("com.c.three", "Charlie", false);
        // Charlie was installed without the boot permission, so only two rows are expected.
        BootManagerActivity activity = Robolectric.buildActivity(BootManagerActivity.class).setup().get();
        idle();
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_list));
        assertEquals(2, list.getAdapter().getItemCount());
        SwitchCompat alpha = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_auto_run);
        assertTrue(alpha.isChecked());
        alpha.performClick();
        // The default of true means this passes only if false was actually written for the
        // package.
        assertFalse(context.getSharedPreferences("sp_boot_config", 0).getBoolean("com.a.one", true));
        // the row bound again shows the toggle
        list.setAdapter(list.getAdapter());
        // Setting the same adapter again recycles the existing view holders, so this layout binds
        // row 0 anew from the adapter's data.
        SwitchCompat rebound = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_auto_run);
        assertFalse(rebound.isChecked());

        // A second screen reads the stored states from scratch rather than reusing the first
        // screen's list.
        BootManagerActivity again = Robolectric.buildActivity(BootManagerActivity.class).setup().get();
        idle();
        RecyclerView rebuilt = laidOut(again.findViewById(R.id.rv_list));
        // enabled apps first: Bravo, then the switched-off Alpha
        TextView second = rebuilt.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_name);
        assertEquals("Alpha", second.getText().toString());
        SwitchCompat kept = rebuilt.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sw_auto_run);
        assertFalse(kept.isChecked());
    }
}
