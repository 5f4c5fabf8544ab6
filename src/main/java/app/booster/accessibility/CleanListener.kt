/*
 * Callbacks through which CleanTaskManager reports per-app progress, a stopped run and the end of
 * a run; CleanTaskManager always delivers them through MainThreadRunner.
 */
package app.booster.accessibility

interface CleanListener {
    /**
     * 清理完成回调
     */
    fun onCleanFinished(cleanedApps: List<AppInfo>, stopped: Boolean)
    /**
     * 应用清理回调
     */
    fun onAppCleaned(cleanedApps: List<AppInfo>,index: Int)

    fun onCleanStopped()
}
