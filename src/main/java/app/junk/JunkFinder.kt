/*
 * Walks a file tree depth-first and sorts what it finds into a shared JunkStats: empty
 * directories, files under the DCIM thumbnail folder, .apk archives, and files whose names end in
 * .log, log.txt or .tmp, while skipping everything under Android/data. Every scanFiles call ends
 * in notifyChange except for non-empty or unlistable directories and apks whose label loaded.
 * notifyChange forwards the running total to the listener on the main thread at most once per 50
 * ms, using the object-wide lastNotifyTime. findJunk and findJunkByApp hand the work to
 * JunkFindCoroutine and AppJunkFindCoroutine.
 */
package app.junk

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import app.lifecycle.AppContextHolder
import com.ralledex.freebooster.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 *  这是后台扫描流程
 *  1.如果是文件夹且不为空,继续扫描
 *  2.如果是文件夹且为空,标记为垃圾,累加空目录大小和垃圾列表
 *  3.如果是缩略图,标记为垃圾,累加文件大小
 *  4.如果是安装包,尝试获取appInfo,得到垃圾名称和图标,累加文件大小
 *  5.如果匹配临时文件后缀,标记为垃圾,累加文件大小
 *  6.每50ms最多回调一次垃圾对象
 */
object JunkFinder {
    val externalStorage: File = Environment.getExternalStorageDirectory()
    //app目录
    val appCacheDir: File = File(externalStorage?.absolutePath + "/Android/data/")
    //系统垃圾目录
    private val junkDirs: Array<File> = arrayOf(
            File("/data/local/tmp/"),
            File("/data/tmp/"),
            File("/data/anr/"),
            File("/dev/log/")
    )
    //缩略图目录
    private val thumbnailDir: File = File("${externalStorage?.absolutePath}/DCIM/.thumbnails/")

    val packageManager: PackageManager = AppContextHolder.getInstance().mContext.packageManager
    private val emptyIcon = AppContextHolder.getInstance().mContext.getDrawable(R.drawable.ic_junk_empty)
    /**
     * Fixed size charged per empty directory, so three empty folders add 12 to stats.emptyDirSize.
     */
    var emptyDirSize = 4L
    val uninstallIcon = AppContextHolder.getInstance().mContext.getDrawable(R.drawable.ic_junk_uninstall)
    private val thumbIcon = AppContextHolder.getInstance().mContext.getDrawable(R.drawable.ic_junk_thum)
    private val apkIcon = AppContextHolder.getInstance().mContext.getDrawable(R.drawable.ic_group_apk)
    private val tempIcon = AppContextHolder.getInstance().mContext.getDrawable(R.drawable.ic_junk_temp)

    /**
     * Shared by every scan and listener because it lives on the object, and it starts at load
     * time, so notifications in the first 50 ms after that are dropped.
     */
    private var lastNotifyTime = System.currentTimeMillis();

    interface JunkListener {
        fun onProgress(size: Long, stats: JunkStats)

        fun onItemFound(path: String, size: Long, stats: JunkStats)
    }


    /**
     * Per-category byte totals with matching item lists; scanFiles in this object only writes the
     * temp, apk, thumb and empty-dir pairs.
     */
    class JunkStats {
        var logSize: Long = 0
        val logItems: MutableList<JunkItem> = ArrayList()
        var tempSize: Long = 0
        val tempItems: MutableList<JunkItem> = ArrayList()
        var residueSize: Long = 0
        val residueItems: MutableList<JunkItem> = ArrayList()
        var apkSize: Long = 0
        val apkItems: MutableList<JunkItem> = ArrayList()
        var thumbSize: Long = 0
        val thumbItems: MutableList<JunkItem> = ArrayList()
        var emptyDirSize: Long = 0
        val emptyDirItems: MutableList<JunkItem> = ArrayList()

        /**
         * Sum of all six buckets, so tempSize 100 plus apkSize 2000 gives 2100; this is the size
         * notifyChange reports.
         */
        fun totalSize(): Long {
            return logSize + tempSize + residueSize + apkSize + thumbSize + emptyDirSize
        }
    }


    public suspend fun scanFiles(listener: JunkListener?,
                                 file: File,
                                 stats: JunkStats) {

        // Missing files and anything whose path starts with appCacheDir's path skip classification
        // but still reach notifyChange.
        if (file.exists() && !file.path.startsWith(appCacheDir.path)) {
            if (file.isDirectory) {
                // listFiles returns null when the directory cannot be listed; that case and the
                // non-empty case return early, so only empty directories are themselves reported.
                file.listFiles()?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            scanFiles(listener, it, stats);
                        }
                        return
                    } else {
                        stats.emptyDirSize += emptyDirSize
                        stats.emptyDirItems.add(JunkItem(6, file.name, emptyIcon, emptyDirSize, file.path))
                        Log.d("FindJunk", "empty : ${file.name} -> ${file.path} -> $emptyDirSize")
                    }

                } ?: return
            } else if (file.isFile) {
                // Checked before the .apk test, so an apk inside the thumbnail folder counts as a
                // thumbnail.
                if (file.path.startsWith(thumbnailDir.path)) {
                    val size = computeSize(file.path)
                    stats.thumbSize += size
                    stats.thumbItems.add(JunkItem(5, file.name, thumbIcon, size, file.path))
                    Log.d("FindJunk", "thum  : ${file.name} -> ${file.path} -> $size")
                } else if (file.path.endsWith(".apk")) {
                    // The size is added to apkSize before parsing, so it counts whether or not the
                    // label loads.
                    val size = computeSize(file.path)
                    stats.apkSize += size
                    try {
                        // Either !! throws when the archive cannot be parsed, which lands in the
                        // catch; pointing sourceDir and publicSourceDir at the file lets loadLabel
                        // and loadIcon read the archive's own resources.
                        var appInfo: ApplicationInfo = packageManager.getPackageArchiveInfo(file.path, 0)!!.applicationInfo!!
                        appInfo.sourceDir = file.path;
                        appInfo.publicSourceDir = file.path;

                        val name = appInfo.loadLabel(packageManager).toString()
                        val icon = appInfo.loadIcon(packageManager)
                        stats.apkItems.add(JunkItem(4, name, icon, size, file.path))
                        Log.d("FindJunk", "apk   : $name -> ${file.path} -> $size")
                        // Returning here skips notifyChange for a successfully parsed apk.
                        return;
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The fallback item uses the file name and the generic apk icon.
                    stats.apkItems.add(JunkItem(4, file.name, apkIcon, size, file.path))
                    Log.d("FindJunk", "apk   : ${file.name} -> ${file.path} -> $size")
                } else {
                    file.name.let {
                        // Plain case-sensitive suffix checks on the name, so errorlog.txt and
                        // app.tmp match while app.LOG does not.
                        if (it.endsWith(".log") || it.endsWith("log.txt") || it.endsWith(".tmp")) {
                            val size = computeSize(file.path)
                            stats.tempSize += size
                            stats.tempItems.add(JunkItem(2, file.name, tempIcon, size, file.path))
                            Log.d("FindJunk", "tmp   : ${file.name} -> ${file.path} -> $size")
                        }
                    }
                }
            }
        }
        notifyChange(listener, file.path, stats.totalSize(), stats)

    }


    suspend fun findJunk(listener: JunkListener?) {
        JunkFindCoroutine(listener).findJunk()
    }

    public suspend fun findJunkByApp(pkgName: String, listener: JunkListener?) {
        // Runs the per-app search on the IO dispatcher; findJunk above does not switch dispatcher
        // itself.
        withContext(Dispatchers.IO) {
            AppJunkFindCoroutine(pkgName, listener).findJunkByApp()

        }
    }


    public suspend fun notifyChange(listener: JunkListener?,
                                    path: String,
                                    size: Long,
                                    stats: JunkFinder.JunkStats) {
        // Calls within 50 ms of the last delivered one are dropped, not queued: with a delivery at
        // 1000 ms, a call at 1030 is lost and one at 1060 goes through, so the final totals may
        // never be sent.
        if ((System.currentTimeMillis() - lastNotifyTime) < 50) {
            return
        }
        lastNotifyTime = System.currentTimeMillis();
        // Only onItemFound is invoked here, and always on the main dispatcher.
        withContext(Dispatchers.Main) {
            listener?.onItemFound(path, size, stats)
        }
    }

}
