/*
 * Animation listener that makes the given view INVISIBLE as soon as its animation starts; end and
 * repeat events do nothing.
 */
package app.boost.list

import android.view.View
import android.view.animation.Animation

class HideOnAnimationStartListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animation) = Unit
    override fun onAnimationRepeat(animation: Animation) = Unit
}
