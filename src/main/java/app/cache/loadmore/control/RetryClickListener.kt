package app.cache.loadmore.control

import android.view.View
import app.cache.loadmore.view.LoadMoreStatus

class RetryClickListener(private val helper: LoadMoreController) : View.OnClickListener {

    /**
     * A click reloads only from Fail or Complete. While Loading or at End it is ignored.
     */
    override fun onClick(v: View?) {
        when (helper.loadMoreStatus) {
            LoadMoreStatus.Fail -> helper.loadMore()
            LoadMoreStatus.Complete -> helper.loadMore()
            else -> {
            }
        }
    }
}
