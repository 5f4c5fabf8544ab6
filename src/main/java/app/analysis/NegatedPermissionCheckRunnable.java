package app.analysis;

import lib.notify.history.core.util.HistoryUtils;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class NegatedPermissionCheckRunnable implements Runnable {

    public final AnalysisActivity activity;

    public NegatedPermissionCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Inverted check: openItem is shown when the check fails, and the step is marked failed
        // when it passes.
        if (!HistoryUtils.isListenerEnabled(activity)) {
            AnalysisActivity.setCurrentItem(activity, activity.openItem);
        } else {
            AnalysisActivity.markCurrentFailed(activity);
        }
    }
}
