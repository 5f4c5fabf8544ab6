/*
 * Item decoration that gives every child spacing on the left, right and bottom, and top spacing
 * only at position 0, so with spacing 8 adjacent items sit 8 apart, not 16.
 */
package app.notify.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item spacing decoration.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
