/*
 * Holds the state tied to one AccessibilityService: whether a stop click has been made, an
 * optional callback, and lists of the fully qualified class names of a settings details page and
 * of AlertDialog classes from the framework, support and AndroidX libraries.
 */
package app.booster.accessibility

import android.accessibilityservice.AccessibilityService

internal class ServiceState constructor(val service: AccessibilityService) {
    // 是否已点击停止按钮
    @Volatile var clicked: Boolean = false
    var callback: ServiceCallback? = null
    companion object {
        val settingsPages = arrayListOf(
            "com.android.settings.applications.InstalledAppDetailsTop" // 设置页面
        )
        val dialogClasses = arrayListOf(
            "android.app.AlertDialog",
            "android.support.v7.app.AlertDialog",
            "androidx.appcompat.app.AlertDialog"
        )
    }
}
