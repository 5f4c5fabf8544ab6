/*
 * On a click, hands the bound Item, together with the payload given at construction, to the
 * adapter's ItemListener if one is set.
 */
package app.selection;

import android.view.View;

import app.selection.SelectableAdapter.Item;
import app.selection.SelectableAdapter.ItemListener;

/**
 * <p>Local click listener for {@link Item} with {@code payload}.</p>
 */
public class PayloadClickListener implements View.OnClickListener {

    public final Item item;
    public final Object payload;
    public final SelectableAdapter adapter;

    public PayloadClickListener(SelectableAdapter adapter, Item item, Object payload) {
        this.adapter = adapter;
        this.item = item;
        // The payload is stored as given, null included, and is passed unchanged to onPayloadClick
        // on each click.
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        final ItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onPayloadClick(item, payload);
        }
    }

}
