/*
 * Handles the two buttons of the charging reminder screen: mode 0 closes it, opens StartActivity
 * with a BATTERY category extra and logs a click event, while mode 1 only closes it; any other
 * mode throws NullPointerException.
 */
package com.ralledex.freebooster.lib.clean.ui;

import android.content.Intent;
import android.view.View;

import com.ralledex.freebooster.StartActivity;

import com.ralledex.freebooster.AppUtils;

import app.analytics.AnalyticsTracker;

public final class ChargingImproverClickListener implements View.OnClickListener {
    public final int mode;

    public final ChargingImproverActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                // finish() only schedules the close, so the activity still serves as the context
                // for the intent and start call below.
                this.activity.finish();
                Intent intent = new Intent(this.activity, StartActivity.class);
                intent.addFlags(0);
                intent.putExtra("category", "BATTERY");
                AppUtils.startActivity(this.activity, intent);
                AnalyticsTracker.getInstance().logEvent("reminder_charging_click", null);
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                throw null;
        }
    }

    public ChargingImproverClickListener(int mode, ChargingImproverActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
