/*
 * Builds the boot-manager list from user apps that hold RECEIVE_BOOT_COMPLETED. Each app's
 * auto-start state comes from AutoStartHelper when it returns a value, and otherwise from the
 * sp_boot_config pref, which defaults to true. The list is sorted with BootItemComparator and then
 * handed to the activity on the main thread. The loop runs on whichever dispatcher calls run, and
 * only the final block switches to Dispatchers.Main.
 */
package app.ui.boot

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.appmanager.util.AppListLoader
import app.icon.AutoStartHelper
import com.ralledex.freebooster.ui.boot.BootManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBootAppsTask(private val activity: BootManagerActivity) {
    suspend fun run() {
        val context = activity.baseContext
        val pm = context.packageManager
        val apps = ArrayList<BootItem>()
        val packageInfos = AppListLoader.getUserApps()
        val userApp = ArrayList<PackageInfo>()
        for (packageInfo in packageInfos) {
            val name = packageInfo.applicationInfo.loadLabel(pm).toString()
            // The label is loaded without a null check, but the icon uses a safe call and may be
            // null.
            val icon = packageInfo.applicationInfo?.loadIcon(pm)
            val pkg = packageInfo.packageName
            var canStart = false
            // Only packages granted RECEIVE_BOOT_COMPLETED are listed.
            if (pm.checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, pkg) == PackageManager.PERMISSION_GRANTED) {
                canStart = true
                // System auto-start state when it can be read, otherwise the stored choice
                val status = AutoStartHelper.checkStartStatus(activity.baseContext, pkg)
                val autoStartEnabled: Boolean =
                    status ?: activity.baseContext.getSharedPreferences(
                        "sp_boot_config",
                        Context.MODE_PRIVATE
                    ).getBoolean(pkg, true)
                apps.add(BootItem(pkg, name, icon, autoStartEnabled))
            }
            if (canStart) {
                userApp.add(packageInfo)
            }
        }
        // Sorting here means the adapter receives the list already ordered, with enabled apps
        // first.
        apps.sortWith(BootItemComparator())

        // The activity's list, its adapter and the loading dialog are touched only on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            // Items are appended rather than replaced, so the activity's list should be empty
            // before run is called.
            activity.items.addAll(apps)
            activity.adapter.notifyDataSetChanged()
            activity.dismissLoadingDialog()
        }
    }
}
