/*
 * Measures and deletes files or whole trees on disk. computeSize picks dirSize or fileSize by the
 * path's kind. dirSize recurses into subdirectories and sums fileSize for each regular entry.
 * delete walks the tree the same way, children first. Failures are swallowed: sizes fall back to 0
 * and failed deletes leave the file in place.
 */
package app.junk

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel

/**
 **  获取指定文件大小
 **
 ** @param path 文件路径
 ** @Return 文件大小
 */
fun computeSize(path: String): Long {
    // Any failure is logged and reported as 0 instead of being thrown to the caller.
    var size: Long = 0
    val f = File(path)
    try {
        // A path that does not exist is not a directory, so it goes to fileSize, which returns 0
        // for it.
        if (f.isDirectory) {
            size = dirSize(f)
        } else {
            size = fileSize(f)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("获取文件大小", "获取失败!")
    }

    return size
}

/**
 * 获取目录文件大小
 * @param file
 * @return
 */
fun dirSize(file: File): Long {
    // Only file contents count; directory entries themselves add nothing.
    var dirSize = 0L
    // listFiles() returns null for an unreadable directory, which then counts as 0 bytes.
    file.listFiles()?.let {
        it.forEach {
            // Example: a directory holding a 10-byte file and a subdirectory with a 5-byte file
            // sums to 10 + 5 = 15.
            val size = if (it.isDirectory) {
                dirSize(it)
            } else {
                fileSize(it)
            }
            dirSize += size
        }
    }
    return dirSize
}

/**
 * 获取指定文件大小
 * @param f
 * @return
 */
fun fileSize(f: File): Long {
    // Both handles start null so the finally block closes whichever of them was actually opened.
    var fis: FileInputStream? = null
    var ch: FileChannel? = null
    var size = 0L
    try {
        // A missing file returns 0 without opening a stream.
        if (!f.exists()) {
            Log.e("获取文件大小", "文件不存在!")
            return size
        }
        fis = FileInputStream(f)
        ch = fis.channel
        // The size comes from the file channel; any exception while opening or reading leaves it
        // at 0.
        size = ch?.size() ?: fis.available().toLong()

    } catch (e: Exception) {
        e.printStackTrace();
    } finally {
        try {
            // Each close has its own try, so a failure closing the channel still lets the stream
            // close.
            ch?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            fis?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return size
}

/**
 * Children are deleted before their directory because File.delete() cannot remove a non-empty
 * directory. Failed deletes are ignored.
 */
fun delete(f: File?) {
    // Null is a no-op.
    if (f == null) return;
    if (f.isDirectory) {
        f.listFiles()?.forEach {
            delete(it)
        }
        // Runs after the children, when the directory should be empty. If any child stayed, this
        // delete fails too and the failure is ignored.
        f.delete()
    } else if (f.isFile) {
        if (f.exists())
            f.delete()
    }

}
