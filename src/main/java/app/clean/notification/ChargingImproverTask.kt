/*
 * Opens the charging screen when power is connected. It does so only if the device is in portrait,
 * an activity is tracked, and that activity is neither the charging screen nor the uninstall
 * screen. The "charging_improver_switch" preference must also be on, and it defaults to on when
 * unset.
 */
package app.clean.notification

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import app.battery.BatteryMonitor.EmptyBatteryListener
import app.lifecycle.ActivityTracker
import com.ralledex.freebooster.lib.clean.ui.AppUninstallActivity
import com.ralledex.freebooster.lib.clean.ui.ChargingImproverActivity

internal class ChargingImproverTask(private val host: NotificationHost) : EmptyBatteryListener() {

    override fun onPowerConnected() {
        val appContextHolder = host.appContext

        if (appContextHolder.context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }

        // When the tracked reference is missing or cleared, nothing is launched.
        val activity = ActivityTracker.currentActivity?.get() ?: return

        if (activity is ChargingImproverActivity) {
            return
        } else if (activity is AppUninstallActivity) {
            return
        }

        if (!app.lifecycle.AppContextHolder.getInstance().mContext.getSharedPreferences(
                "_lib_clean_toolkit",
                Context.MODE_PRIVATE
            ).getBoolean("charging_improver_switch", true)
        ) return

        val intent = Intent(appContextHolder.context, ChargingImproverActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through a non-activity
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContextHolder.context.startActivity(intent)
    }
}
