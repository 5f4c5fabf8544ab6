/*
 * Holds the analysis screen and, when run, asks HistoryUtils whether the notification listener is
 * enabled. The answer decides which of AnalysisActivity's static helpers steers the current step.
 */
package app.analysis;

import lib.notify.history.core.util.HistoryUtils;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class PermissionCheckRunnable implements Runnable{

    public final AnalysisActivity activity;

    public PermissionCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to messageAgainItem when the check passes; otherwise only marks the
        // step failed.
        if (HistoryUtils.isListenerEnabled(activity)) {
            // The static helpers take the activity explicitly, so this runnable stores the
            // activity it was created with.
            AnalysisActivity.setCurrentItem(activity, activity.messageAgainItem);
        } else {
            AnalysisActivity.markCurrentFailed(activity);
        }
    }
}
