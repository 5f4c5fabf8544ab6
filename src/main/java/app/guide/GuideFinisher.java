/*
 * Runnable that closes the guide dialog screen by calling finish on its activity when run.
 */
package app.guide;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;

public class GuideFinisher implements Runnable {
    public final GuideDialogActivity activity;

    public GuideFinisher(GuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
