package app.selection;

import android.view.View;

import app.selection.SelectableAdapter.Item;
import app.selection.SelectableAdapter.ItemListener;
import app.selection.SelectableAdapter.ItemViewHolder;

/**
 * Local click listener for toggling the selection of an {@link Item}.
 */
public class SelectionClickListener implements View.OnClickListener {

    public final Item item;
    public final ItemViewHolder holder;
    public final SelectableAdapter adapter;

    public SelectionClickListener(SelectableAdapter adapter, Item item, ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Captured before any change, so onSelectionToggle receives the state the click is
        // leaving.
        final boolean selected = adapter.selectedItems.contains(item);
        final ItemListener listener = adapter.listener;
        // The adapter toggles the item itself only when no listener is set or the listener returns
        // false.
        if (listener == null || !listener.onSelectionToggle(item, selected)) {

            // Find the position
            int position = holder.getAdapterPosition();

            // Refresh the holder's own row
            adapter.notifyItemChanged(holder.getAdapterPosition());

            // Rows of the item start after the holder's row
            position++;
            // The row update starts one past the holder's position; for example, a holder at 3
            // gives 4.
            if (selected) {
                // Remove the item from selected
                adapter.selectedItems.remove(item);

                // UI update
                adapter.notifyItemRangeRemoved(position, item.getCount());
            } else {
                // Add the item to selected
                adapter.selectedItems.add(item);

                // UI update
                adapter.notifyItemRangeInserted(position, item.getCount());
            }
        }
    }

}
