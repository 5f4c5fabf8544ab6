/*
 * Reserves room for a native ad before it loads. It inflates the binder's layout invisibly into a
 * group, then sets the main image to a 1.91:1 width-to-height ratio once it has been laid out.
 */
package ad.nativead.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import ad.core.ViewContainer
import ad.nativead.binder.ViewBinder
import app.lifecycle.AppContextHolder

class NativeAdSpacer(private val viewBinder: ViewBinder) : ViewContainer {

    override fun attachTo(group: ViewGroup?) {
        // A null group makes attachTo do nothing.
        group?.apply {
            val spaceView = LayoutInflater.from(AppContextHolder.getInstance().mContext)
                .inflate(viewBinder.layoutId, null)
                .apply {
                    // INVISIBLE rather than GONE, so the spacer still takes up its full size.
                    visibility = View.INVISIBLE
                }

            val mainImageView = spaceView.findViewById<View>(viewBinder.mainImageId)
            if (mainImageView != null) {
                mainImageView.viewTreeObserver.addOnGlobalLayoutListener(AspectListener(mainImageView, mainImageView))
            }
            // Clears any earlier children so the group holds only this spacer.
            removeAllViews()
            addView(spaceView)
        }
    }

    private class AspectListener(val measuredView: View, val targetView: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredView.measuredWidth > 0) {
                // Example: a 382 px wide image gets a height of 382 / 1.91 = 200 px.
                targetView.layoutParams.height = (measuredView.measuredWidth / 1.91f).toInt()
                targetView.requestLayout()
            }
            // The listener is removed after its first callback, even if the width was still 0, so
            // the height is adjusted at most once.
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
