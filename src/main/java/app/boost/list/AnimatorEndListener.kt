/*
 * Animator listener that reacts only to the end of the boost animation. Start, cancel and repeat
 * do nothing. The finish itself is left to the activity, which also waits on cleaning.
 */
package app.boost.list

import android.animation.Animator
import com.ralledex.freebooster.ui.result.BoostResultActivity

/**
 * Ends the boost animation: requests the finish and opens the gate if cleaning is done too.
 */
class AnimatorEndListener(private val activity: BoostResultActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Set before finishIfReady so that call already sees the animation as finished.
        activity.finishRequested = true
        activity.finishIfReady()
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
