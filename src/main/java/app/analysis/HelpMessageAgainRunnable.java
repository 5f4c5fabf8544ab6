/*
 * Posted step of AnalysisActivity's check sequence. It clears the shared static isActive flag,
 * shows the help notification, then waits two seconds on the recycler view's message queue before
 * moving the activity to its receiverAgainItem. The check runnables read that same flag, so
 * running this first sends them down their not-active branch.
 */
package app.analysis;

import app.notification2.NotificationHelper;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class HelpMessageAgainRunnable implements Runnable {
    public final AnalysisActivity activity;

    public HelpMessageAgainRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isActive is cleared first. The step then moves to receiverAgainItem 2 * 1000 = 2000 ms
        // after the help notification is shown.
        AnalysisActivity.isActive = false;

        NotificationHelper.showHelpNotification(activity);

        // 延迟一段时间后切换到receiverAgainItem
        activity.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalysisActivity.setCurrentItem(activity, activity.receiverAgainItem);
            }
        }, 2 * 1000);
    }
}
