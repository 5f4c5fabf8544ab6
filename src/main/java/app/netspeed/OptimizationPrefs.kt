package app.netspeed

import com.ralledex.freebooster.MainApp

object OptimizationPrefs {
    /**
     * Both values are read once, on first access, defaulting to zero. Setting one also saves it.
     */
    var lastOptimizationTime = MainApp.getPreferences().getLong("last_optimization_time", 0)
        set(value) {
            field = value
            MainApp.getPreferences().edit().putLong("last_optimization_time", value).apply()
        }
    var lastCpuOptimizationTime = MainApp.getPreferences().getLong("last_cpu_optimization_time", 0)
        set(value) {
            field = value
            MainApp.getPreferences().edit().putLong("last_cpu_optimization_time", value).apply()
        }
}
