/*
 * Click listener that finishes the given NetManagerActivity, whichever view was clicked.
 */
package app.boost.list

import android.view.View
import com.ralledex.freebooster.ui.result.NetManagerActivity

class NetManagerFinishListener(private val activity: NetManagerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
