/*
 * Drives the app manager screen. It launches system uninstall dialogs for the chosen apps and, on
 * older Android versions, fetches app sizes through the hidden getPackageSizeInfo method. The
 * activity both starts the uninstall requests and serves as the default context, and results go
 * back through AppManagerView.
 */
package app.clean.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.net.Uri
import android.os.Process
import app.appmanager.util.SizeFormatter

internal class AppManagerPresenter(val activity: Activity, val appManagerView: AppManagerView) {

    var context: Context = activity

    fun requestUninstall(pkgModels: List<AppInfoModel>) {
        for (appInfo in pkgModels) {
            val uri = Uri.fromParts("package", appInfo.packageName, null)
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = uri
            // The request code is the app's index from AppListLoader, so results from several
            // dialogs can be told apart.
            activity.startActivityForResult(intent, appInfo.requestCode)
            appInfo.requested = true
        }
        // This is called right after all the intents are started, not after any uninstall
        // completes.
        appManagerView.onUninstallFinished()
    }

    fun queryPackageSize(pkgName: String?, appInfo: AppInfoModel, packageManager: PackageManager) {
        if (pkgName != null) {
            try {
                // The method is found by reflection because it is not public SDK. Any lookup or
                // invoke failure is logged and rethrown, and AppListLoader catches it.
                val method = packageManager.javaClass.getDeclaredMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    IPackageStatsObserver::class.java
                )
                // Hidden API; the second argument is the user id derived from the uid
                method.invoke(packageManager, pkgName, Process.myUid() / 100000, PackageStatsObserver(appInfo))
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Receives the size result and writes the sum of cache, data and code bytes into the captured
     * model as a formatted string.
     */
    class PackageStatsObserver(private val appInfo: AppInfoModel) : IPackageStatsObserver.Stub() {

        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
            val totalBytes = pStats.cacheSize + pStats.dataSize + pStats.codeSize
            val size = SizeFormatter.formatSize(totalBytes)
            appInfo.appSize = size.value + size.unit
        }
    }
}
