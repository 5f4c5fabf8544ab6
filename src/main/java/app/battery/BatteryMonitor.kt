/*
 * Turns power and battery broadcasts into calls on one replaceable listener. The monitor takes its
 * context from AppContextHolder when it is constructed, so that holder's context must already be
 * set. Its inner receiver reads listener at the moment each broadcast arrives.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.lifecycle.AppContextHolder

class BatteryMonitor {
    val context: Context = AppContextHolder.getInstance().mContext
    val receiver = BatteryReceiver()
    var listener: BatteryListener? = null

    /**
     * Because it is an inner class, it sees whatever listener is current. If no listener is set,
     * the intent is null, or the action is not matched below, nothing happens.
     */
    inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_POWER_CONNECTED -> listener?.onPowerConnected()
                //  power source disconnected
                Intent.ACTION_POWER_DISCONNECTED -> listener?.onPowerDisconnected()
                Intent.ACTION_BATTERY_LOW -> listener?.onBatteryLow()
                Intent.ACTION_BATTERY_OKAY -> listener?.onBatteryOkay()
                Intent.ACTION_BATTERY_CHANGED -> listener?.onBatteryChanged()
            }
        }
    }

    interface BatteryListener {
        fun onBatteryOkay()

        //  power source disconnected
        fun onPowerDisconnected()

        //  power source connected
        fun onPowerConnected()

        fun onBatteryLow()
        fun onBatteryChanged()
    }

    /**
     * No-op base class, so a subclass overrides only the callbacks it needs.
     */
    open class EmptyBatteryListener : BatteryListener {
        override fun onBatteryOkay() {}
        override fun onPowerDisconnected() {}
        override fun onPowerConnected() {}
        override fun onBatteryLow() {}
        override fun onBatteryChanged() {}
    }

}
