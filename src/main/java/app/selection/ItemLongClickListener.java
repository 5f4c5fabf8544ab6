/*
 * On a long click, asks the adapter's ItemListener to handle the bound Item and returns its answer
 * to the view.
 */
package app.selection;

import android.view.View;

import app.selection.SelectableAdapter.Item;
import app.selection.SelectableAdapter.ItemListener;

/**
 * Local long click listener for {@link Item}.
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final Item item;
    public final SelectableAdapter adapter;

    public ItemLongClickListener(SelectableAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        final ItemListener listener = adapter.listener;
        // With no listener this returns false, which tells Android the long click was not
        // consumed; otherwise the result of onItemLongClick decides.
        return listener != null && listener.onItemLongClick(item);
    }

}
