/*
 * Click listener that finishes the given NetSpeedActivity regardless of which view was clicked.
 */
package app.boost.list

import android.view.View
import com.ralledex.freebooster.ui.result.NetSpeedActivity

class NetSpeedFinishListener(private val activity: NetSpeedActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
