package app.netspeed

import com.ralledex.freebooster.MainApp

object OptimizationPrefs {
    /**
     * Both values are read once, on first access, defaulting to zero.
     */
    var netSpeedOptimizationTime = MainApp.getPreferences().getLong("last_optimization_time", 0)
    var cpuCoolerOptimizationTime = MainApp.getPreferences().getLong("last_cpu_optimization_time", 0)
}
