/*
 * Callback taking a Boolean: when it is false, it calls ResultBaseActivity.onScanFinished with the
 * held activity.
 */
package app.boost.list

import com.ralledex.freebooster.ui.result.ResultBaseActivity

class BooleanResultHandler(private val activity: ResultBaseActivity) : (Boolean) -> Unit {
    override fun invoke(isNeedWait: Boolean) {
        if (!isNeedWait)
            ResultBaseActivity.onScanFinished(activity)
    }
}
