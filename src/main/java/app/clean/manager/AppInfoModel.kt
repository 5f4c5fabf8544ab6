/*
 * Mutable row for the installed-app list. It holds identity, display data, and the selection and
 * uninstall state that list screens change in place. The @JvmField members are plain public fields
 * to Java, and the others go through Kotlin accessors.
 */
package app.clean.manager

import android.graphics.drawable.Drawable

class AppInfoModel {

    var packageName: String? = null

    @JvmField
    var firstInstallTime: Long = 0

    /**
     * Must be set before sorting, since the name comparator reads it.
     */
    lateinit var appName: String

    @JvmField
    var icon: Drawable? = null

    // Formatted size text, value followed by unit
    @JvmField
    var appSize: String? = null

    @JvmField
    var selected: Boolean = false

    /**
     * Set once the system uninstall screen has been started for this app.
     */
    @JvmField
    var requested: Boolean = false

    // Position in the loaded list, also used as the uninstall request code
    var requestCode: Int = 0
}
