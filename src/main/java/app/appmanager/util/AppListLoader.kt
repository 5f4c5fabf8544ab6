/*
 * Collects the apps the user installed, using the package manager of the context held by
 * AppContextHolder. It drops system apps, updated system apps and this app's own package. Any
 * exception stops the scan and returns what was gathered, so callers get an empty or short list,
 * never an error.
 */
package app.appmanager.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.lifecycle.AppContextHolder

object AppListLoader {

    /**
     * Returns only user-installed (non-system) apps, excluding the app itself.
     */
    @JvmStatic
    fun getUserApps(): List<PackageInfo> {
        val result = ArrayList<PackageInfo>()
        val context = AppContextHolder.getInstance().mContext
        try {
            val packageManager = context.packageManager ?: return result
            val installedPackages = packageManager.getInstalledPackages(0) ?: return result
            val list = installedPackages.toMutableList()
            for (packageInfo in list) {
                // Both tests check a single bit, so comparing with the flag and testing for
                // non-zero have the same effect.
                val isSystemApp = (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                val isUpdatedSystemApp = (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                if (isSystemApp || isUpdatedSystemApp) continue
                if (context.packageName == packageInfo.packageName) continue
                result.add(packageInfo)
            }
        } catch (e: Throwable) {
            // Return whatever was collected so far on any failure.
        }
        return result
    }
}
