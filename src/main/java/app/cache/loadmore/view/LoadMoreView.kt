/*
 * Base for the load-more footer: subclasses return the four state views from a view holder, and
 * convert shows exactly one of them for the given status and hides the other three. A subclass
 * only maps views, and the visibility rules stay here.
 */
package app.cache.loadmore.view

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreView {

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    /**
     * Each branch sets all four views, so whatever the previous status showed is cleared. For
     * example, going from Loading to Fail makes the loading view GONE and the fail view VISIBLE.
     * The when covers all four enum values.
     */
    open fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }
        }
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        val newVisible = if (visible) View.VISIBLE else View.GONE
        view.visibility = newVisible
    }
}
