// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 3.x (no registry serves it):
// only the members the app uses. It keeps the data list, one header row, inflates the item layout
// and forwards item and child clicks.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()

    /** Holds the header views; its row is shown while it has a child. */
    var mHeaderLayout: LinearLayout? = null
    /**
     * Never read here, while the library compares it with each holder's position so that an item
     * is animated only once.
     */
    var mLastPosition = -1
    var mLoadMoreModule: BaseLoadMoreModule? = null

    var recyclerViewOrNull: RecyclerView? = null
        private set

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    fun hasHeaderLayout(): Boolean = (mHeaderLayout?.childCount ?: 0) > 0

    private val headerLayoutCount: Int
        get() = if (hasHeaderLayout()) 1 else 0

    /**
     * Only the data and one header row are counted here, while the library also counts footer,
     * load-more and empty-view rows.
     */
    override fun getItemCount(): Int = data.size + headerLayoutCount

    override fun getItemViewType(position: Int): Int =
        if (hasHeaderLayout() && position == 0) HEADER_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == HEADER_VIEW) {
            val header = mHeaderLayout!!
            (header.parent as? ViewGroup)?.removeView(header)
            return createBaseViewHolder(header)
        }
        val holder = createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(AdapterItemClickListener(0, this, holder))
        }
        if (mOnItemChildClickListener != null) {
            for (id in childClickViewIds) {
                holder.itemView.findViewById<View>(id)?.setOnClickListener(AdapterItemClickListener(1, this, holder))
            }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (getItemViewType(position) == HEADER_VIEW) return
        convert(holder, data[position - headerLayoutCount])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    fun getItem(position: Int): T = data[position]

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size + headerLayoutCount, newData.size)
    }

    fun remove(item: T) {
        val index = data.indexOf(item)
        if (index == -1) return
        data.removeAt(index)
        notifyItemRemoved(index + headerLayoutCount)
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? = mOnItemClickListener

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    fun getOnItemChildClickListener(): OnItemChildClickListener? = mOnItemChildClickListener

    companion object {
        const val HEADER_VIEW = 0x10000111
    }
}
