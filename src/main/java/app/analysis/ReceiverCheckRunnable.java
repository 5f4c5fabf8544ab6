/*
 * Decides the outcome of the first receiver check from the shared static AnalysisActivity.isActive
 * flag. When the flag is set, the activity moves to completeItem. HelpMessageRunnable clears the
 * flag, so whether it ran first picks the branch.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class ReceiverCheckRunnable implements Runnable {

    public final AnalysisActivity activity;

    public ReceiverCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AnalysisActivity.isActive) {
            AnalysisActivity.setCurrentItem(activity, activity.completeItem);
        } else {
            // When not active, the current item is saved into finalItem before switching to
            // closeItem, so the step it left is kept.
            activity.finalItem = activity.currentItem;
            AnalysisActivity.setCurrentItem(activity, activity.closeItem);
        }
    }
}
