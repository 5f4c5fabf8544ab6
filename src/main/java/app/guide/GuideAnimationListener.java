/*
 * Animates the guide's switch: at animation start it shows the opposite of switchOn, and at the
 * end it shows switchOn itself, so the switch visibly flips to the target state while the
 * animation runs.
 */
package app.guide;

import android.view.animation.Animation;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;

public class GuideAnimationListener implements Animation.AnimationListener {
    public final GuideDialogActivity activity;

    public GuideAnimationListener(GuideDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.switchLocker.setChecked(!activity.switchOn);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.switchLocker.setChecked(activity.switchOn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
