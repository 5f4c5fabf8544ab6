package app.clean.manager

import android.graphics.drawable.Drawable

internal class AppInfo {

    var packageName: String? = null

    var firstInstallTime: Long = 0

    /**
     * Must be set before sorting, since the name comparator reads it.
     */
    lateinit var appName: String

    var icon: Drawable? = null

    // Formatted size text, value followed by unit
    var size: String? = null

    var isSelected: Boolean = false

    /**
     * Set once the system uninstall screen has been started for this app.
     */
    var isUninstallRequested: Boolean = false

    // Position in the loaded list, also used as the uninstall request code
    var index: Int = 0
}
