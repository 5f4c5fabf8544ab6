package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * Mode 0 needs a LinearLayoutManager, mode 1 a StaggeredGridLayoutManager, and holder must be a
 * BaseLoadMoreModule. Both modes only ever set b_4 to true, never back to false. Other modes throw
 * NullPointerException.
 */
public final class LoadMoreCheckRunnable implements Runnable {

    public final int mode;

    public final Object holder;

    public final Object layoutManager;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BaseLoadMoreModule loadMoreModule = (BaseLoadMoreModule) this.holder;
                LinearLayoutManager linearManager = (LinearLayoutManager) this.layoutManager;
                // Enable loading more unless every item, first to last, is completely visible
                View lastVisible = linearManager.a(linearManager.d() - 1, -1, true, false);
                boolean needLoadMore;
                // A null lastVisible counts as position -1, so -1 + 1 = 0 matches f.a() only when
                // it returns 0.
                if ((lastVisible == null ? -1 : linearManager.i(lastVisible)) + 1 == loadMoreModule.f.a()) {
                    View firstVisible = linearManager.a(0, linearManager.d(), true, false);
                    needLoadMore = (firstVisible != null ? linearManager.i(firstVisible) : -1) != 0;
                } else {
                    needLoadMore = true;
                }
                if (needLoadMore) {
                    ((BaseLoadMoreModule) this.holder).b_4 = true;
                }
                return;
            }
            case 1:
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) this.layoutManager;
                int spanCount = staggeredManager.s;
                int[] lastPositions = new int[spanCount];
                if (spanCount < staggeredManager.s) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + staggeredManager.s + ", array size:" + spanCount);
                } else {
                    int spanIndex;
                    for (spanIndex = 0; spanIndex < staggeredManager.s; ++spanIndex) {
                        StaggeredGridLayoutManager.Span span = staggeredManager.t[spanIndex];
                        int lastPosition;
                        // z decides from which end each span's list is scanned. Either way, one
                        // position is recorded per span.
                        if (staggeredManager.z) {
                            lastPosition = span.a(0, span.a.size(), true, true, false);
                        } else {
                            lastPosition = span.a(span.a.size() - 1, -1, true, true, false);
                        }
                        lastPositions[spanIndex] = lastPosition;
                    }

                    // Starting at -1 means all spans reporting -1 give maxPosition + 1 = 0.
                    // Example: spans ending at 7 and 9 give 9 + 1 = 10, which is compared with
                    // f.a().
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
                    if (maxPosition + 1 != ((BaseLoadMoreModule) this.holder).f.a()) {
                        ((BaseLoadMoreModule) this.holder).b_4 = true;
                        return;
                    }
                    return;
                }
            default:
                throw null;
        }
    }

    public LoadMoreCheckRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.holder = obj;
        this.layoutManager = obj2;
    }
}
