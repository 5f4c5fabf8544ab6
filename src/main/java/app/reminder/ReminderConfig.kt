/*
 * Holds the first launch time and the last saved boost, junk, CPU and battery times. The saved
 * times are read from preferences once, when the object is first used, and default to 0 when a key
 * is absent.
 */
package app.reminder

import com.ralledex.freebooster.MainApp
import com.ralledex.freebooster.AppUtils

object ReminderConfig {
    @JvmField
    val firstLaunchTime = AppUtils.firstOpenTime()
    @JvmField
    var boostTime = MainApp.getPreferences().getLong("BOOST", 0)
    @JvmField
    var junkTime = MainApp.getPreferences().getLong("JUNK", 0)
    @JvmField
    var cpuTime = MainApp.getPreferences().getLong("CPU", 0)
    @JvmField
    var batteryTime = MainApp.getPreferences().getLong("BATTERY", 0)
}
