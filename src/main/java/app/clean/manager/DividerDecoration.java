/*
 * Draws a thin, faint line under each visible list row, from a fixed left inset to the parent's
 * right edge. getItemOffsets reserves dividerHeight pixels below every item so the line has room.
 * onDraw then paints into that gap at each child's bottom.
 */
package app.clean.manager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralledex.freebooster.AppUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int dividerHeight;
    public final float leftInset;
    public final Paint paint;

    public DividerDecoration() {
        dividerHeight = AppUtils.dpToPx(0.5F);
        leftInset = AppUtils.dpToPx(15F);
        
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at low alpha, so the line only tints whatever background lies beneath it.
        paint.setColor(Color.parseColor("#14000000"));
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
    
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int bottom = parent.getChildAt(i).getBottom();
            c.drawLine(leftInset, bottom, parent.getWidth(), bottom, paint);
        }
    }
}
