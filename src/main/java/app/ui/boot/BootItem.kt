/*
 * Holds one app's package, label, icon and a mutable auto-start flag.
 */
package app.ui.boot

import android.graphics.drawable.Drawable

class BootItem(
    val packageName: String,
    private val appName: String,
    val icon: Drawable?,
    var autoStartEnabled: Boolean
) {
    fun getAppName(): String {
        return appName
    }
}
