/*
 * Runnable that repeats the analysis update through the static AnalysisActivity.runUpdate for its
 * stored activity.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class ReloadAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public ReloadAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalysisActivity.runUpdate(activity);
    }
}
