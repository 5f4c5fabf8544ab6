/*
 * Builds the sorted list of user-installed apps for the app manager screen and hands it to the
 * view on the UI thread. It is a Runnable, so it is meant to run off the main thread. For each
 * package from PackageUtils.getUserApps() it fills an AppInfoModel with label, icon, package name,
 * install time and a size string. It then sorts the list with AppNameComparator and posts it to
 * presenter.appManagerView.showApps. On Android O and later the size comes from
 * StorageStatsManager and is set only when usage access is granted; older versions ask the
 * presenter to query it through a hidden PackageManager method.
 */
package app.clean.manager

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.storage.StorageManager
import app.appmanager.util.AppListLoader as PackageUtils
import app.appmanager.util.SizeFormatter
import com.ralledex.freebooster.AppUtils
import java.io.IOException
import java.util.Collections

internal class AppListLoader(private val presenter: AppManagerPresenter) : Runnable {

    override fun run() {
        val packageManager = presenter.context.packageManager
        val apps = ArrayList<AppInfoModel>()

        PackageUtils.getUserApps().forEachIndexed { index, packageInfo ->
            val appInfo = AppInfoModel()
            // The list index doubles as the activity request code that requestUninstall later
            // passes, so each app in one load gets a distinct code.
            appInfo.requestCode = index
            appInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            appInfo.icon = packageInfo.applicationInfo?.loadIcon(packageManager)
            appInfo.packageName = packageInfo.packageName
            appInfo.firstInstallTime = packageInfo.firstInstallTime

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (AppUtils.hasUsageAccess()) {
                    val context = presenter.context
                    val applicationInfo = packageInfo.applicationInfo
                    val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    // A package that cannot be found yields uid -1 instead of stopping the list.
                    val uid = try {
                        context.packageManager.getApplicationInfo(
                            applicationInfo.packageName,
                            PackageManager.GET_META_DATA
                        ).uid
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1
                    }
                    // Total of app, cache and data bytes
                    val totalBytes = try {
                        val stats = storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid)
                        stats.appBytes + stats.cacheBytes + stats.dataBytes
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed stats query reports 0 bytes rather than dropping the app from
                        // the list.
                        0L
                    }
                    val size = SizeFormatter.formatSize(totalBytes)
                    // Value and unit are joined with no separator between them.
                    appInfo.appSize = size.value + size.unit
                }
            } else {
                try {
                    presenter.queryPackageSize(appInfo.packageName, appInfo, packageManager)
                } catch (e: Exception) {
                    // Failures are swallowed so that one app cannot end the loop; that app's
                    // appSize is then left unset here.
                    e.printStackTrace()
                }
            }

            apps.add(appInfo)
        }

        Collections.sort(apps, AppNameComparator())
        // showApps works with views, so it is posted to the UI thread.
        presenter.activity.runOnUiThread {
            presenter.appManagerView.showApps(apps)
        }
    }
}
