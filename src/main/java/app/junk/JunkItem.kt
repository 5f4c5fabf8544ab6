/*
 * Holds one found junk entry's name, icon, size, path and a selection flag defaulting to true.
 */
package app.junk

import android.graphics.drawable.Drawable

class JunkItem(
        // junk category id, not stored
        type: Int,
        @JvmField val name: String,
        val icon: Drawable?,
        @JvmField val size: Long,
        @JvmField val path: String,
        var selected: Boolean = true) {


}
