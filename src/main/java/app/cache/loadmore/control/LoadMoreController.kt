/*
 * Holds a load-more status and starts loads: loadMore sets Loading, calls adapter.c with
 * footerCount, then posts a LoadMoreTask that calls the listener. adapter is lateinit and must be
 * set before either of them is used.
 */
package app.cache.loadmore.control

import app.cache.loadmore.view.LoadMoreStatus
import app.cache.loadmore.view.LoadMoreView

open class LoadMoreController {

    lateinit var adapter: b.e.a.c.a.a<*, *>

    var loadMoreStatus: LoadMoreStatus? = null

    var loadEndEnabled: Boolean = false

    var listener: b.e.a.c.a.c.d? = null

    var loadMoreEnabled = false

    var loadMoreView: LoadMoreView? = null

    val footerCount: Int
        get() {
            // The result is 1 when adapter.b() is true, plus adapter.c.size; for example, true
            // with three entries gives 4.
            var itemCount = 0
            if (adapter.b()) {
                itemCount += 1
            }

            return itemCount + adapter.c.size
        }

    fun loadMore() {
        // Repeat calls during Loading stop here, so one load posts one task.
        if (loadMoreStatus === LoadMoreStatus.Loading) return
        loadMoreStatus = LoadMoreStatus.Loading
        adapter.c(footerCount)
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = adapter.m
        recyclerView?.post(LoadMoreTask(this))
    }
}
