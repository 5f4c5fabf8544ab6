package app.analysis;

import b.f.b.c.u.u;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class PermissionCheckRunnable implements Runnable{

    public final AnalysisActivity activity;

    public PermissionCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to messageAgainItem when the check passes; otherwise only schedules another
        // refresh.
        if (u.d(activity)) {
            AnalysisActivity.setCurrentItem(activity, activity.messageAgainItem);
        } else {
            AnalysisActivity.scheduleRefresh(activity);
        }
    }
}
