package app.guide;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;

public class GuideAnimationStarter implements Runnable {
    public final GuideDialogActivity activity;

    public GuideAnimationStarter(GuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting the hand animation is deferred by one more post to handler instead of running
        // inline.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.handImageView.startAnimation(activity.handAnimation);
            }
        });
    }
}
