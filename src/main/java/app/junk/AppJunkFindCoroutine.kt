/*
 * Finds the one folder under JunkFinder.appCacheDir named exactly targetName and records it as
 * residue with its computed size. It reports through JunkFinder.notifyChange for the match and
 * once more through onProgress on the main thread. Listing and sizing run on the caller's
 * dispatcher.
 */
package app.junk

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 使用 协程 扫描指定应用的垃圾目录
 */
class AppJunkFindCoroutine(private val  targetName: String, private val callback: JunkFinder.JunkListener?) {


    suspend fun findJunkByApp() {
        val stats = JunkFinder.JunkStats()

        // Cache 目录下面的所有，包名 @ 目录
        if (JunkFinder.appCacheDir.isDirectory && JunkFinder.appCacheDir.exists()) {
            JunkFinder.appCacheDir.listFiles()?.forEach {
                // cache residue
                if (TextUtils.equals(targetName, it.name)) {
                    // Unlike findJunk, a size of 0 is recorded as is, without the emptyDirSize
                    // substitute.
                    val realSize = computeSize(it.path)
                    stats.residueSize += realSize
                    stats.residueItems.add(
                        JunkItem(3, it.name, JunkFinder.uninstallIcon, realSize, it.path)
                    )
                    JunkFinder.notifyChange(callback, it.path, stats.totalSize(), stats)
                }
            }
        }

        withContext(Dispatchers.Main) {
            callback?.onProgress(stats.totalSize(), stats)
        }

        Log.d("FindJunk", "find end")
    }


}
