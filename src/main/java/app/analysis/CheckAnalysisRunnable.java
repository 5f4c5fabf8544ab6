package app.analysis;

import lib.notify.history.core.util.HistoryUtils;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class CheckAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public CheckAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to messageItem when the check passes; otherwise only marks the step failed.
        if (HistoryUtils.isListenerEnabled(activity)) {
            AnalysisActivity.setCurrentItem(activity, activity.messageItem);
        } else {
            AnalysisActivity.markCurrentFailed(activity);
        }
    }
}
