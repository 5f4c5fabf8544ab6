/*
 * Deletes the junk items the user selected on the result screen and reports progress back to it.
 * clearJunk sums the selected sizes and posts that total to the activity. It then removes each
 * item's file or directory tree and posts the shrinking remainder along with the item's path.
 * Finally it adds this run's bytes to a running total in shared preferences and shows both amounts
 * through ResultBaseActivity.showResult. UI calls go through Dispatchers.Main, while the
 * Thread.sleep pauses block whatever thread runs the coroutine.
 */
package app.boost.list

import android.app.Activity
import android.text.TextUtils
import app.junk.FileSizeFormatter
import app.junk.JunkItem
import app.junk.delete
import app.lifecycle.AppContextHolder
import com.ralledex.freebooster.R
import com.ralledex.freebooster.ui.result.JunkResultActivity
import com.ralledex.freebooster.ui.result.ResultBaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearJunkCoroutine(private val activity: JunkResultActivity) {


    suspend fun clearJunk() {
        var totalJunk = 0L

        var junkList = ArrayList<JunkItem>()
        for (junkGroup in activity.adapter.groups) {
            for (junkItem in junkGroup.junks) {
                if (junkItem.selected) {
                    totalJunk += junkItem.size
                    junkList.add(junkItem)
                }
            }
        }
        // size counts down as items are deleted, while totalJunk keeps the full amount for the
        // saved total; with selected items of 300 and 200 bytes, the updates show 500, then 200,
        // then 0.
        var size = totalJunk

        withContext(Dispatchers.Main){
            JunkResultActivity.updateCleanResult(activity, size, null)
        }

        Thread.sleep(1000)

        for (junkItem in junkList) {
            var path = junkItem.path
            // An item with a null path deletes nothing, but its size is still subtracted and an
            // update is still posted.
            if (path != null){
                try {
                    if (!TextUtils.isEmpty(path)) {
                        val file = File(path)
                        // Walks up to three levels deep; anything below is handed to the recursive delete helper
                        if (file.isDirectory) {
                            file.listFiles()?.forEach {
                                if (it.isDirectory) {
                                    it.listFiles()?.forEach {
                                        if (it.isDirectory) {
                                            it.listFiles()?.forEach {
                                                delete(it)
                                            }
                                            // java.io.File.delete removes only empty directories,
                                            // so each directory is deleted after its children.
                                            it.delete()
                                        } else {
                                            if (it.isFile && it.exists()) {
                                                it.delete()
                                            }
                                        }
                                    }
                                    it.delete()
                                } else {
                                    if (it.isFile && it.exists()) {
                                        it.delete()
                                    }
                                }
                            }
                            file.delete()
                        } else {
                            if (file.isFile && file.exists()) {
                                file.delete()
                            }
                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            size -= junkItem.size
            withContext(Dispatchers.Main){
                JunkResultActivity.updateCleanResult(activity, size, path)
            }
        }


        Thread.sleep(300)

        withContext(Dispatchers.Main){
            activity.setResult(Activity.RESULT_OK)
            val record = AppContextHolder.getInstance().mContext.getSharedPreferences("_CLEAN_RECORD_DB", 0)
            // Stored totals build up across runs: 1000 already saved plus 500 from this run stores
            // 1500.
            val totalCleaned = record.getLong("CLEAN_JUNK", 0L) + totalJunk
            record.edit().putLong("CLEAN_JUNK", totalCleaned).apply()

            var thisTimeSizeFormat = FileSizeFormatter.formatWithUnit(totalJunk, FileSizeFormatter.SizeUnit.SizeUnitByte)
            var allSizeFormat = FileSizeFormatter.formatWithUnit(totalCleaned, FileSizeFormatter.SizeUnit.SizeUnitByte)
            // Each tip joins the formatted number and its unit with a space and passes that as the
            // string argument.
            var tipText = activity.getString(R.string.junk_clean_by_this, thisTimeSizeFormat.number + " " + thisTimeSizeFormat.unit)
            var tipText2 = activity.getString(R.string.junk_clean_by_all, allSizeFormat.number + " " + allSizeFormat.unit)
            ResultBaseActivity.showResult(activity, resultTitle = tipText, resultDesc = tipText2)
        }

    }


}
