/*
 * Searches an accessibility node tree depth-first, parent before children, and clicks the first
 * clickable, enabled node whose lowercased text contains one of a fixed set of words.
 * clickStopButton and clickConfirmButton use the same walk and differ only in their word lists.
 * Each returns true once a click is sent, which stops the search of all remaining siblings and
 * ancestors; it returns false for a null root or when nothing matches. The context parameter is
 * not read.
 */
package app.booster.accessibility

import android.content.Context
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo

object NodeButtonClicker {
    /**
     * 递归查找Button并且点击Button
     */
    fun clickStopButton(context: Context, info: AccessibilityNodeInfo?):Boolean{
        if (info != null) {
            if (info.isClickable && info.isEnabled&&!TextUtils.isEmpty(info.text)) {
                // Matching is by substring on lowercased text, so "Force stop" becomes "force
                // stop" and matches "stop".
                val nodeInfoText = info.text.toString().lowercase()
                val isStopButton = nodeInfoText.contains("stop")
                       || nodeInfoText.contains("停止")
                       || nodeInfoText.contains("结束")
                if (isStopButton) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK)
                    return true
                }
            }
            for (i in 0 until info.childCount) {
                // A child that getChild returns as null is handled by the null check at the top of
                // the recursive call, which returns false.
                if (clickStopButton(context, info.getChild(i))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 递归查找Button并且点击Button
     */
    fun clickConfirmButton(context: Context, info: AccessibilityNodeInfo?):Boolean{
        if (info != null) {
            if (info.isClickable && info.isEnabled&&!TextUtils.isEmpty(info.text)) {
                val nodeInfoText = info.text.toString().lowercase()
                // "stop" is in this list too, so a node labelled "Force stop" is accepted as a
                // confirm button as well.
                val isConfirmBtn = nodeInfoText.contains("确定")
                        || nodeInfoText.contains("ok")
                        || nodeInfoText.contains("stop")
                if (isConfirmBtn) {
                    info.performAction(AccessibilityNodeInfo.ACTION_CLICK)
                    return true
                }
            }
            for (i in 0 until info.childCount) {
                if (clickConfirmButton(context,info.getChild(i))) {
                    return true
                }
            }
        }
        return false
    }

}
