/*
 * Runnable that, when run, calls BatteryResultActivity.advanceScan on the activity it holds.
 */
package app.boost.list

import com.ralledex.freebooster.ui.result.BatteryResultActivity

class BatteryResultRunnable(val activity: BatteryResultActivity) : Runnable {
    override fun run() {
        BatteryResultActivity.advanceScan(activity)
    }
}
