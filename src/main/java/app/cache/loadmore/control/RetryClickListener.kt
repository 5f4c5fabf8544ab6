/*
 * Click handler that restarts loading through the controller's loadMore when the status is Fail or
 * Complete; a click in any other state, including null, is ignored.
 */
package app.cache.loadmore.control

import android.view.View
import app.cache.loadmore.view.LoadMoreStatus

class RetryClickListener(private val controller: LoadMoreController) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (controller.loadMoreStatus) {
            LoadMoreStatus.Fail -> controller.loadMore()
            LoadMoreStatus.Complete -> controller.loadMore()
            else -> {
            }
        }
    }
}
