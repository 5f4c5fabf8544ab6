package app.analysis;

import b.f.b.c.u.u;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class NegatedPermissionCheckRunnable implements Runnable {

    public final AnalysisActivity activity;

    public NegatedPermissionCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Inverted check: openItem is shown when the check fails, and a refresh is scheduled when
        // it passes.
        if (!u.d(activity)) {
            AnalysisActivity.setCurrentItem(activity, activity.openItem);
        } else {
            AnalysisActivity.scheduleRefresh(activity);
        }
    }
}
