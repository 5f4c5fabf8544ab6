/*
 * On a click, passes the bound Item to the adapter's ItemListener if the adapter has one; with no
 * listener the click does nothing.
 */
package app.selection;

import android.view.View;

import app.selection.SelectableAdapter.Item;
import app.selection.SelectableAdapter.ItemListener;

/**
 * Local click listener for {@link Item}.
 */
public class ItemClickListener implements View.OnClickListener {

    public final Item item;
    public final SelectableAdapter adapter;

    public ItemClickListener(SelectableAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener changed on the adapter applies to
        // listeners already created.
        final ItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

}
