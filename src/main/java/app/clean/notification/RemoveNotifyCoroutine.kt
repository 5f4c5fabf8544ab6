/*
 * Scans for junk left behind by a removed package and opens the uninstall screen when any is
 * found. JunkFinder reports progress to the listener; each progress call with a positive byte
 * count starts AppUninstallActivity. The package name is passed along only when it is not empty.
 * Found items are not handled individually.
 */
package app.clean.notification

import android.content.Intent
import android.text.TextUtils
import app.junk.JunkFinder
import app.junk.JunkFinder.JunkListener
import app.junk.JunkFinder.JunkStats
import com.ralledex.freebooster.lib.clean.ui.AppUninstallActivity

internal suspend fun removeNotify(appContextHolder: AppContextHolder, pkgName: String) {
    val context = appContextHolder.context

    val junkListener = object : JunkListener{

        override fun onProgress(sourceBytes: Long, stats: JunkStats) {
            // Zero or negative totals mean nothing to clean, so no screen is shown.
            if (sourceBytes <= 0) {
                return
            }

            val intent = Intent(context, AppUninstallActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (!TextUtils.isEmpty(pkgName)) {
                intent.putExtra("key_remove_pkg", pkgName)
            }

            context.startActivity(intent)
        }

        override fun onItemFound(junkPath: String, totalBytes: Long, stats: JunkStats) {

        }
    }

    JunkFinder.findJunkByApp(
        pkgName,
        junkListener
    )
}
