/*
 * Reacts to a removed package. It always sends the local "action_package_remove" broadcast first,
 * so receivers are told even when later checks stop early. After that it checks for portrait
 * orientation, a tracked activity, and that the app manager screen is not in front. Only then does
 * it start the junk scan on GlobalScope, which runs on the default dispatcher away from the
 * calling thread.
 */
package app.clean.notification

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lifecycle.ActivityTracker
import app.manager.filter.PackageVisitor
import com.ralledex.freebooster.lib.clean.ui.AppManagerActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UninstallWatcher(private val host: NotificationHost) : PackageVisitor() {

    override fun onPackage(pkgName: String, pkgInfo: PackageInfo?) {
        val appContextHolder = host.appContext

        val intent = Intent()
        intent.action = "action_package_remove"
        intent.putExtra("key_removed_pkg", pkgName)
        LocalBroadcastManager.getInstance(appContextHolder.context).sendBroadcast(intent)

        if (appContextHolder.context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }

        val activity = ActivityTracker.currentActivity?.get() ?: return

        // The app manager screen is skipped because it is already showing the user's app list.
        if (activity is AppManagerActivity) {
            return
        }

        GlobalScope.launch {
            removeNotify(appContextHolder, pkgName)
        }
    }
}
