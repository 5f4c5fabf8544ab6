package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

/**
 * Runnable form of AnalysisActivity.scheduleRefresh, so it can be posted or stored.
 */
public class RestartAnalysisRunnable implements Runnable {

    public final AnalysisActivity activity;

    public RestartAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalysisActivity.scheduleRefresh(activity);
    }
}
