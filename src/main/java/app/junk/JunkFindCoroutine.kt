/*
 * Looks for junk across the device, gathering three kinds into one JunkStats. Folders under
 * JunkFinder.appCacheDir that match no installed package become residue, the cache subfolder of
 * each installed app's folder becomes a cache item, and external storage is passed to
 * JunkFinder.scanFiles. Each find triggers JunkFinder.notifyChange with the running total, and a
 * final onProgress runs on the main thread. The installed package map must be built first, because
 * it decides which folders count as residue.
 */
package app.junk

import android.content.pm.PackageInfo
import android.util.Log
import app.lifecycle.AppContextHolder
import app.ui.boot.BootItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 使用 协程 扫描垃圾文件 和 垃圾目录
 */
class JunkFindCoroutine(private val callback: JunkFinder.JunkListener?) {

    suspend fun findJunk() {

        val stats = JunkFinder.JunkStats()
        val infoMap = mutableMapOf<String, BootItem>()

        val allAppList: MutableList<PackageInfo> = arrayListOf()
        val context = AppContextHolder.getInstance().mContext
        // If the package query throws, no installed app is known, so the folders under appCacheDir
        // are not scanned: none of them can be told apart from residue.
        var appsKnown = true
        try {
            context.packageManager?.getInstalledPackages(0)?.forEach {
                // The calling app's own package is left out, so infoMap gets no entry for it.
                if (context.packageName == it.packageName) {
                    return@forEach
                }
                allAppList.add(it)
            }
        }catch (e: Throwable){
            appsKnown = false
        }

        // set app package map
        allAppList.forEach {
            val item = BootItem(
                it.packageName,
                it.applicationInfo.loadLabel(JunkFinder.packageManager).toString(),
                it.applicationInfo?.loadIcon(JunkFinder.packageManager),
                false
            )
            // Keyed by package name so that each folder name under appCacheDir can be looked up
            // directly.
            infoMap[item.packageName] = item
        }

        // Cache 目录下面的所有，包名 @ 目录
        if (appsKnown && JunkFinder.appCacheDir.isDirectory && JunkFinder.appCacheDir.exists()) {
            JunkFinder.appCacheDir.listFiles()?.forEach {
                val bootItem = infoMap[it.name]
                // cache residue
                if (bootItem == null) {
                    val fileSize = computeSize(it.path)
                    // An empty residue folder still counts, using JunkFinder.emptyDirSize instead
                    // of 0, so it is listed and adds to the total.
                    val realSize = if (fileSize == 0L) JunkFinder.emptyDirSize else fileSize
                    stats.residueSize += realSize
                    stats.residueItems.add(
                        JunkItem(3, it.name, JunkFinder.uninstallIcon, realSize, it.path)
                    )
                    JunkFinder.notifyChange(callback, it.path, stats.totalSize(), stats)
                    Log.d("FindJunk", "unins : ${it.name} -> ${it.path} -> true -> $realSize")
                } else {
                    // 找到缓存文件
                    val cache = File("${it.path}/cache")
                    // Only the cache subfolder of a known app is sized; a result of 0 adds nothing
                    // to stats.
                    val cacheSize = computeSize(cache.path)
                    // cache
                    if (cacheSize > 0) {
                        stats.logSize += cacheSize
                        stats.logItems.add(
                            JunkItem(
                                1,
                                bootItem.getAppName(),
                                bootItem.icon,
                                cacheSize,
                                cache.path
                            )
                        )
                        JunkFinder.notifyChange(callback, it.path, stats.totalSize(), stats)
                        Log.d("FindJunk", "cache : ${it.name} -> ${cache.path} -> ${cache.exists()} -> $cacheSize")
                    }
                }
            }
        }

        // 查找 sdcard 所有垃圾文件
        if (JunkFinder.externalStorage.isDirectory &&  JunkFinder.externalStorage.exists()) {
            // scanFiles fills the same stats object, so the final total covers residue, app cache
            // and whatever it finds on external storage.
            JunkFinder.scanFiles( callback, JunkFinder.externalStorage, stats)
        }

        withContext(Dispatchers.Main) {
            callback?.onProgress(stats.totalSize(), stats)
        }

        Log.d("FindJunk", "find end")
    }

}
