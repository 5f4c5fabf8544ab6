/*
 * Lists installed apps as AppInfo values, keeping only those that are not system or persistent
 * apps, not already in the stopped state, not this app, and not matched by PackageFilters. The
 * work, including loading each app's label and icon, runs on Dispatchers.IO.
 */
package app.booster.accessibility

import android.content.Context
import android.content.pm.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取可被强制停止的第三方应用列表
 */
suspend fun Context.getCanStopPackages(): List<AppInfo> = withContext(Dispatchers.IO){
    // Returns an empty list when the package manager or the package list is null.
    val pm = packageManager ?: return@withContext emptyList()
    val installedPackages = pm.getInstalledPackages(0)?:return@withContext emptyList()
    return@withContext installedPackages.let { packages ->
        packages.mapNotNull { pkgInfo ->
            pkgInfo.applicationInfo
        }.filter { appInfo ->
            val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            // FLAG_STOPPED is set for an app that is already stopped, so only apps without that
            // flag are kept.
            val stoppable = (appInfo.flags and ApplicationInfo.FLAG_STOPPED) == 0
            // 检查持久化标志
            val isPersistent = (appInfo.flags and ApplicationInfo.FLAG_PERSISTENT) != 0
            // The keyword test is a substring match on the package name, so one keyword can
            // exclude many packages.
            !isSystemApp &&
                    !isPersistent &&
                    stoppable&&
                    appInfo.packageName != packageName && // 排除自身包名
                    !PackageFilters.excludedPackages.contains(appInfo.packageName) &&
                    PackageFilters.excludedKeywords.none { keyword ->
                        appInfo.packageName.contains(keyword)
                    }
        }.map { appInfo ->
            AppInfo(
                pkgName = appInfo.packageName,
                appName = appInfo.loadLabel(pm).toString(),
                appIcon = appInfo.loadIcon(pm),
                uid = appInfo.uid
            )
        }
    }
}
