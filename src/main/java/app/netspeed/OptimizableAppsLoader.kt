/*
 * Builds, on the IO dispatcher, a list of installed non-system apps other than this one, with a
 * label, icon and uid for each. The package scan filtered by InstalledAppFilter feeds a chain that
 * drops null entries, system apps and a random share of the rest.
 */
package app.netspeed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.TextUtils

import app.booster.accessibility.AppInfo
import app.manager.filter.PackageMatcher
import app.manager.filter.PackageScanner

import com.ralledex.freebooster.MainApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OptimizableAppsLoader {

    internal class InstalledAppFilter(private val app: MainApp) : PackageMatcher {

        override fun accept(pkgName: String, packageInfo: PackageInfo?): Boolean {
            // Rejects this app's own package name and an empty name.
            return (!TextUtils.equals(pkgName, app.packageName)
                    && !TextUtils.isEmpty(pkgName))
        }
    }

    suspend fun getOptimizableAppList(): List<AppInfo> = withContext(Dispatchers.IO) {
        val app = MainApp.getInstance()
        // A missing package manager, or a null scan result below, gives an empty list.
        val pkgManager = app.packageManager ?: return@withContext arrayListOf()
        val pkgInfoList = PackageScanner.getInstance().queryPackages(InstalledAppFilter(app))
        // non-system app list
        return@withContext pkgInfoList?.filter { it.value != null }?.filter { entry ->
            // filter non system app
            val isUserApp = (entry.value!!.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
            // keeps about one app in three, chosen at random
            val pickedAtRandom = (0..2).random() == 0
            (isUserApp && pickedAtRandom)
        }?.map { entry ->
            val appInfo = entry.value!!.applicationInfo
            // Label and icon are loaded through the package manager for each kept entry. Entries
            // with a null PackageInfo were dropped earlier, so the !! dereferences cannot meet
            // null.
            AppInfo(
                    entry.key,
                    appInfo.loadLabel(pkgManager).toString(),
                    appInfo.loadIcon(pkgManager),
                    appInfo.uid
            )
        }?.toList() ?: arrayListOf()
    }
}
