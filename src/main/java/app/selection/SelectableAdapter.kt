/*
 * RecyclerView adapter that flattens groups into rows: every item takes one row, and an item in
 * selectedItems adds one row per child below it. Subclasses supply the groups and bind both kinds
 * of row. getItemCount, getItemViewType, onBindViewHolder and indexOf all walk the groups in order
 * through rowsOf, so row numbers shift whenever selectedItems changes, and a full refresh is
 * needed.
 */
package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Expandable list: each item has a row, and a selected item shows its children as rows below it.
 */
abstract class SelectableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var listener: ItemListener? = null

    /**
     * The items whose child rows are shown.
     */
    @JvmField
    val selectedItems: MutableSet<Item> = LinkedHashSet()

    abstract fun getItem(position: Int): Item

    abstract fun getGroupCount(): Int

    abstract fun onBindItem(holder: ItemViewHolder, item: Item, checked: Boolean)

    abstract fun onBindChild(holder: RecyclerView.ViewHolder, item: Item, child: Any)

    /**
     * Recomputed on every call by walking all groups, so the cost grows with the group count.
     */
    override fun getItemCount(): Int {
        var rows = 0
        for (i in 0 until getGroupCount()) {
            rows += rowsOf(getItem(i))
        }
        return rows
    }

    override fun getItemViewType(position: Int): Int {
        return if (locate(position).second < 0) TYPE_ITEM else TYPE_CHILD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (item, child) = locate(position)
        if (child < 0) {
            // Item rows must be bound to an ItemViewHolder, or this cast throws; the checked flag
            // is membership in selectedItems.
            onBindItem(holder as ItemViewHolder, item, selectedItems.contains(item))
            holder.itemView.setOnClickListener(SelectionClickListener(this, item, holder))
            holder.itemView.setOnLongClickListener(ItemLongClickListener(this, item))
        } else {
            onBindChild(holder, item, item.getChild(child))
        }
    }

    /**
     * Shows the item's children.
     */
    fun addItem(item: Item) {
        selectedItems.add(item)
        // Adding an item that is already shown leaves the set unchanged, but the full refresh
        // still runs.
        notifyDataSetChanged()
    }

    /**
     * The row of the item, or -1 when it is not listed.
     */
    fun indexOf(item: Item): Int {
        var row = 0
        for (i in 0 until getGroupCount()) {
            val current = getItem(i)
            // Kotlin == calls equals, so an equal item also matches.
            if (current == item) {
                return row
            }
            row += rowsOf(current)
        }
        return -1
    }

    /**
     * Example: a selected item with 3 children takes 4 rows; an unselected one takes 1, whatever
     * its count.
     */
    private fun rowsOf(item: Item): Int = 1 + if (selectedItems.contains(item)) item.getCount() else 0

    /**
     * The item at a row, and the child index there (-1 for the item's own row).
     */
    private fun locate(position: Int): Pair<Item, Int> {
        var row = position
        for (i in 0 until getGroupCount()) {
            val item = getItem(i)
            val rows = rowsOf(item)
            if (row < rows) {
                // Example: groups A (selected, 3 children) and B give rows A, A0, A1, A2, B.
                // Position 2 is below 4, so it is child 1 of A. Position 4 passes A (4 − 4 = 0)
                // and lands on B's own row, -1.
                return Pair(item, row - 1)
            }
            row -= rows
        }
        // Reached only when position is at or past getItemCount().
        throw IndexOutOfBoundsException("row $position")
    }

    interface Item {
        val childCount: Int

        fun hasChildren(): Boolean

        fun getChild(index: Int): Any

        /**
         * Row counting uses getCount, so an override changes how many child rows a selected item
         * shows.
         */
        fun getCount(): Int = childCount
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemListener {
        /**
         * Returns true when the listener handled the toggle itself.
         */
        fun onSelectionToggle(item: Item, selected: Boolean): Boolean

        fun onItemClick(item: Item)

        fun onPayloadClick(item: Item, payload: Any?)

        fun onItemLongClick(item: Item): Boolean
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_CHILD = 1
    }
}
