package app.junk

import android.graphics.drawable.Drawable

/**
 * selected defaults to true, so every found item starts out selected.
 */
class JunkItem(
        // junk category id, not stored
        type: Int,
        val name: String,
        val icon: Drawable?,
        val size: Long,
        val path: String,
        var selected: Boolean = true) {


}
