/*
 * Decides the outcome of the repeated receiver check from the shared static
 * AnalysisActivity.isActive flag. When the flag is set, the check passed and the activity moves to
 * completeItem. HelpMessageAgainRunnable clears the flag, so whether it ran first picks the
 * branch.
 */
package app.analysis;

import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class ReceiverAgainCheckRunnable implements Runnable {

    public final AnalysisActivity activity;

    public ReceiverAgainCheckRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AnalysisActivity.isActive) {
            AnalysisActivity.setCurrentItem(activity, activity.completeItem);
        } else {
            // When not active, the current item is saved into finalItem before switching to
            // completeAltItem, so the step it left is kept.
            activity.finalItem = activity.currentItem;
            AnalysisActivity.setCurrentItem(activity, activity.completeAltItem);
        }
    }
}
