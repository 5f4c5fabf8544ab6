/*
 * Wraps one ad view in a FrameLayout with a fixed id that adopts the view's layout params, when it
 * has any, so both share sizing.
 */
package app.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class AdContainer(context: Context, adView: View) :  FrameLayout(context, null, 0) {
    init {
        setId(1001)
        val value: ViewGroup.LayoutParams? = adView.layoutParams
        if(value != null) {
            layoutParams = value
        }
        addView(adView)
    }
}
