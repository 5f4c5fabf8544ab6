/*
 * Callbacks the presenter uses to show the app list and signal that uninstall requests were sent.
 */
package app.clean.manager

interface AppManagerView {

    fun showApps(pkgModels: MutableList<AppInfoModel>)

    fun onUninstallFinished()
}
