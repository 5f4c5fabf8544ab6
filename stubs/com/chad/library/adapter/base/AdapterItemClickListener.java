package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Mode 0 forwards the click to the adapter's item click listener, mode 1 to its child click listener. Each does
 * nothing while that listener is null, and other modes throw NullPointerException.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int mode;

    public final BaseQuickAdapter adapter;

    public final BaseViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int position = this.viewHolder.getAdapterPosition();
                // getAdapterPosition() returns NO_POSITION (-1) when the holder has no current adapter position,
                // so such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    // When hasHeaderLayout() is true, the position is shifted down by one: adapter position 3
                    // reaches the listener as 2.
                    int realPosition = position - (this.adapter.hasHeaderLayout() ? 1 : 0);
                    OnItemClickListener listener = this.adapter.getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(this.adapter, view, realPosition);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int childPosition = this.viewHolder.getAdapterPosition();
                if (childPosition != RecyclerView.NO_POSITION) {
                    int realChildPosition = childPosition - (this.adapter.hasHeaderLayout() ? 1 : 0);
                    OnItemChildClickListener childListener = this.adapter.getOnItemChildClickListener();
                    if (childListener != null) {
                        childListener.onItemChildClick(this.adapter, view, realChildPosition);
                        return;
                    }
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public AdapterItemClickListener(int mode, BaseQuickAdapter adapter, BaseViewHolder viewHolder) {
        this.mode = mode;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
