/*
 * Holds only the activity reference. Each run marks whichever step is current at that moment as
 * failed, not the step that was current when the runnable was built.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

/**
 * Runnable form of AnalysisActivity.markCurrentFailed, so it can be posted or stored.
 */
public class MarkFailedRunnable implements Runnable {

    public final AnalysisActivity activity;

    public MarkFailedRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalysisActivity.markCurrentFailed(activity);
    }
}
