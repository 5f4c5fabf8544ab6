/*
 * Logs one analytics event per click, chosen by a fixed mode: the shared FILE_CLICK and CPU_CLICK
 * instances cover modes 0 and 1, and any other mode makes onClick throw NullPointerException.
 */
package app.fragment;

import android.view.View;

import app.analytics.AnalyticsTracker;

public final class HomeFutureClickListener implements View.OnClickListener {
    public static final HomeFutureClickListener FILE_CLICK = new HomeFutureClickListener(0);
    public static final HomeFutureClickListener CPU_CLICK = new HomeFutureClickListener(1);


    /**
     * Set once in the constructor; picks which event name onClick sends.
     */
    public final int mode;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                AnalyticsTracker.getInstance().logEvent("home_future_file_click", null);
                return;
            case 1:
                AnalyticsTracker.getInstance().logEvent("home_future_cpu_click", null);
                return;
            default:
                throw null;
        }
    }

    public HomeFutureClickListener(int mode) {
        this.mode = mode;
    }
}
