package unnamed;

import android.view.View;

import b.e.a.c.a.c.b_2;
import b.e.a.c.a.c.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Mode 0 forwards the click to the adapter's i_2 listener, mode 1 to its j listener. Each does
 * nothing while that listener is null, and other modes throw NullPointerException.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int mode;

    public final Object adapter;

    public final Object viewHolder;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int position = ((BaseViewHolder) this.viewHolder).getAdapterPosition();
                // getAdapterPosition() returns -1 when the holder has no current adapter position,
                // so such clicks are dropped.
                if (position != -1) {
                    // When b() is true, the position is shifted down by one: adapter position 3
                    // reaches the listener as 2.
                    int realPosition = position - (((BaseQuickAdapter) this.adapter).b() ? 1 : 0);
                    BaseQuickAdapter quickAdapter = (BaseQuickAdapter) this.adapter;
                    c listener = quickAdapter.i_2;
                    if (listener != null) {
                        listener.a(quickAdapter, view, realPosition);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int position2 = ((BaseViewHolder) this.viewHolder).getAdapterPosition();
                if (position2 != -1) {
                    int realPosition2 = position2 - (((BaseQuickAdapter) this.adapter).b() ? 1 : 0);
                    BaseQuickAdapter quickAdapter2 = (BaseQuickAdapter) this.adapter;
                    b_2 listener2 = quickAdapter2.j;
                    if (listener2 != null) {
                        listener2.a(quickAdapter2, view, realPosition2);
                        return;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public AdapterItemClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.adapter = obj;
        this.viewHolder = obj2;
    }
}
