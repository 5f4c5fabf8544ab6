/*
 * Moves from one result screen to another chosen by mode: 0 battery, 1 CPU, 2 boost, 3 junk. Each
 * case logs its own event, starts the matching result activity, then finishes the current one, so
 * result screens do not pile up; modes outside 0 to 3 throw NullPointerException.
 */
package com.ralledex.freebooster.ui.result;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

public final class ResultOtherClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener object leads to exactly one target screen.
     */
    public final int mode;

    public final ResultBaseActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                AnalyticsTracker.getInstance().logEvent("result_other_battery_click", null);
                this.activity.startActivity(new Intent(this.activity, BatteryResultActivity.class));
                // finish() comes after startActivity, so the current activity is still the live
                // context when the new screen is requested.
                this.activity.finish();
                return;
            case 1:
                AnalyticsTracker.getInstance().logEvent("result_other_cpu_click", null);
                this.activity.startActivity(new Intent(this.activity, CpuResultActivity.class));
                this.activity.finish();
                return;
            case 2:
                AnalyticsTracker.getInstance().logEvent("result_other_boost_click", null);
                this.activity.startActivity(new Intent(this.activity, BoostResultActivity.class));
                this.activity.finish();
                return;
            case 3:
                AnalyticsTracker.getInstance().logEvent("result_other_junk_click", null);
                this.activity.startActivity(new Intent(this.activity, JunkResultActivity.class));
                this.activity.finish();
                return;
            default:
                throw null;
        }
    }

    public ResultOtherClickListener(int mode, ResultBaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
