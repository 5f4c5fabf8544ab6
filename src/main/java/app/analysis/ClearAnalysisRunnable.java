/*
 * When run, clears the analysis screen's current step by passing null to
 * AnalysisActivity.setCurrentItem.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class ClearAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public ClearAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalysisActivity.setCurrentItem(activity, null);
    }
}
