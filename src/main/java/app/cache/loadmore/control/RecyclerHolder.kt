package app.cache.loadmore.control

import l.t.e.p_2

open class RecyclerHolder {
    /**
     * Stays null until something assigns it, so readers must handle null.
     */
    var recyclerView: p_2? = null
}
