package app.boost.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * Mode 0 needs a LinearLayoutManager, mode 1 a StaggeredGridLayoutManager, and holder must be a
 * BaseLoadMoreModule. Both modes only ever set mNextLoadEnable to true, never back to false. Other modes throw
 * NullPointerException.
 */
public final class LoadMoreCheckRunnable implements Runnable {

    public final int mode;

    public final BaseLoadMoreModule holder;

    public final Object layoutManager;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                LinearLayoutManager linearManager = (LinearLayoutManager) this.layoutManager;
                // Enable loading more unless every item, first to last, is completely visible
                boolean needLoadMore;
                // No completely visible item counts as position -1, so -1 + 1 = 0 matches the
                // item count only when it is 0.
                if (linearManager.findLastCompletelyVisibleItemPosition() + 1 == this.holder.getBaseQuickAdapter().getItemCount()) {
                    needLoadMore = linearManager.findFirstCompletelyVisibleItemPosition() != 0;
                } else {
                    needLoadMore = true;
                }
                if (needLoadMore) {
                    this.holder.setMNextLoadEnable(true);
                }
                return;
            }
            case 1:
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) this.layoutManager;
                int spanCount = staggeredManager.getSpanCount();
                {
                    // One last completely visible position per span.
                    int[] lastPositions = staggeredManager.findLastCompletelyVisibleItemPositions(null);

                    // Starting at -1 means all spans reporting -1 give maxPosition + 1 = 0.
                    // Example: spans ending at 7 and 9 give 9 + 1 = 10, which is compared with
                    // the item count.
                    int maxPosition = -1;
                    boolean isEmpty = spanCount == 0;
                    if (!isEmpty) {
                        for (int index = 0; index < spanCount; ++index) {
                            int position = lastPositions[index];
                            if (position > maxPosition) {
                                maxPosition = position;
                            }
                        }
                    }
                    if (maxPosition + 1 != this.holder.getBaseQuickAdapter().getItemCount()) {
                        this.holder.setMNextLoadEnable(true);
                        return;
                    }
                    return;
                }
            default:
                throw null;
        }
    }

    public LoadMoreCheckRunnable(int mode, BaseLoadMoreModule holder, Object layoutManager) {
        this.mode = mode;
        this.holder = holder;
        this.layoutManager = layoutManager;
    }
}
