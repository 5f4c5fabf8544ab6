/*
 * Builds an AppInfo list of installed packages: scans with PackageScanner through a PackageFilter,
 * drops null entries, and loads each label, icon and uid from its ApplicationInfo. A missing
 * package manager or a null scan result gives an empty list.
 */
package app.netspeed

import app.booster.accessibility.AppInfo
import app.manager.filter.PackageFilter
import app.manager.filter.PackageScanner
import com.ralledex.freebooster.MainApp

class InstalledAppLoader {

    suspend fun getAllAppList(): MutableList<AppInfo> {
        val pm = MainApp.Companion.getInstance().packageManager ?: return ArrayList()
        val packageInfoList = PackageScanner.getInstance()
            .scan(PackageFilter(
                PackageScanner.getInstance(),
                false,
                false
            ))
            ?.filterValues { it != null }
        return packageInfoList?.map { pkg ->
            AppInfo(
                pkgName = pkg.key,
                appName = pkg.value!!.applicationInfo.loadLabel(pm).toString(),
                appIcon = pkg.value!!.applicationInfo.loadIcon(pm),
                uid = pkg.value!!.applicationInfo.uid,
            )
        }?.toMutableList() ?: ArrayList()
    }
}
