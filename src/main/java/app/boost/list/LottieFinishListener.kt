/*
 * Animator listener for a result activity: on start it makes the activity's mLottieFinish view
 * VISIBLE, and on end it calls ResultBaseActivity.showOptions.
 */
package app.boost.list

import android.animation.Animator
import android.view.View
import com.ralledex.freebooster.ui.result.ResultBaseActivity

class LottieFinishListener(private val activity: ResultBaseActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.mLottieFinish.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        ResultBaseActivity.showOptions(activity)
    }

    /**
     * A cancelled Animator also reports onAnimationEnd after onAnimationCancel, so showOptions
     * still runs then.
     */
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
