/*
 * Runnable that re-runs the analysis by calling the static AnalysisActivity.runUpdate for the
 * activity it holds.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class RefreshAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public RefreshAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalysisActivity.runUpdate(activity);
    }
}
