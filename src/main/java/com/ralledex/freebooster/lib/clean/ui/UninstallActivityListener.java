/*
 * Handles the two buttons of the uninstall reminder screen: mode 1 closes it, starts StartActivity
 * for the JUNK category with the activity's package name as target_data, and logs a click event;
 * mode 0 just closes it, and other modes throw NullPointerException.
 */
package com.ralledex.freebooster.lib.clean.ui;

import android.content.Intent;
import android.view.View;

import com.ralledex.freebooster.StartActivity;

import com.ralledex.freebooster.AppUtils;

import app.analytics.AnalyticsTracker;

public final class UninstallActivityListener implements View.OnClickListener {

    public final int mode;

    public final AppUninstallActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                Intent cleanIntent = new Intent(this.activity, StartActivity.class);
                cleanIntent.addFlags(0);
                cleanIntent.putExtra("category", "JUNK");
                // target_data carries the string from getPkgName() next to the category, so the
                // started screen gets both extras in one intent.
                cleanIntent.putExtra("target_data", this.activity.getPkgName());
                AppUtils.startActivity(this.activity, cleanIntent);
                AnalyticsTracker.getInstance().logEvent("reminder_uninstall_click", null);
                return;
            default:
                throw null;
        }
    }

    public UninstallActivityListener(int mode, AppUninstallActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
