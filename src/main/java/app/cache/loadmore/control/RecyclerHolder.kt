/*
 * Holds one nullable RecyclerView reference, initially null, for subclasses to share.
 */
package app.cache.loadmore.control

import androidx.recyclerview.widget.RecyclerView

open class RecyclerHolder {
    var recyclerView: RecyclerView? = null
}
