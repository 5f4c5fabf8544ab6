package app.clean.manager

/**
 * Receives the name-sorted list on the UI thread.
 */
internal interface AppManagerView {

    fun onAppListLoaded(apps: List<AppInfo>)

    fun onUninstallRequested()
}
