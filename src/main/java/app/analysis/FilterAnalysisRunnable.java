package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class FilterAnalysisRunnable implements Runnable{

    public final AnalysisActivity activity;

    public FilterAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Always switches to permissionItem, unlike the check runnables that may schedule a
        // refresh instead.
        AnalysisActivity.setCurrentItem(activity, activity.permissionItem);
    }
}
