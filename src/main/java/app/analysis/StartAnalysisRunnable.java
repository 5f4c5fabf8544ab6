/*
 * First step of the analysis sequence. It reads permissionItem from the activity when it runs, not
 * when it is built, so it uses whatever item the activity holds at that moment.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class StartAnalysisRunnable implements Runnable{

    public final AnalysisActivity activity;

    public StartAnalysisRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Always switches to permissionItem, unlike the check runnables that may mark the step
        // failed instead.
        AnalysisActivity.setCurrentItem(activity, activity.permissionItem);
    }
}
