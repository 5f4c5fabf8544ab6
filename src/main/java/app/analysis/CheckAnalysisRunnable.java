package app.analysis;

import b.f.b.c.u.u;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class CheckAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public CheckAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to messageItem when the check passes; otherwise only schedules a refresh.
        if (u.d(activity)) {
            AnalysisActivity.setCurrentItem(activity, activity.messageItem);
        } else {
            AnalysisActivity.scheduleRefresh(activity);
        }
    }
}
