/*
 * Draws one dashed line across the centre of the view, horizontal when the orientation attribute
 * is 0 and vertical otherwise. Dash length, gap, thickness and colour come from the view's styled
 * attributes, with fixed pixel fallbacks, and are set into the Paint once in the constructor, so
 * onDraw only picks the axis.
 */
package net.garvovio.notification.core.ui.setting.analysis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.notify.history.core.R;

public class DividerView extends View {

    public final Paint paint;
    public final int orientation;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These fallbacks are raw pixels, used when the layout omits an attribute; values given in
        // the layout arrive already converted by getDimensionPixelSize.
        int dashGap = 5;
        int dashLength = 5;
        int dashThickness = 3;
        int color = Color.BLACK;

        // get the attributes specified in attrs.xml using the name we included
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DividerView,
                0, 0
        );

        try {
            dashGap = attributes.getDimensionPixelSize(R.styleable.DividerView_dashGap, dashGap);
            dashLength = attributes.getDimensionPixelSize(R.styleable.DividerView_dashLength, dashLength);
            dashThickness = attributes.getDimensionPixelSize(R.styleable.DividerView_dashThickness, dashThickness);
            color = attributes.getColor(R.styleable.DividerView_divider_line_color, color);
            // orientation defaults to 0, which onDraw draws as a horizontal line.
            orientation = attributes.getInt(R.styleable.DividerView_divider_orientation, 0);
        } finally {
            // The finally block returns the TypedArray even if a read throws; because orientation
            // is final, a throw there fails the constructor.
            attributes.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The intervals are {on, off}: with the defaults the stroke draws 5 px and skips 5 px,
        // repeating every 10 px from phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == 0) {
            // The line runs through the vertical middle, so in a view 20 px high a 3 px stroke is
            // centred on y = 10.
            float center = getHeight() * 0.5f;
            canvas.drawLine(0, center, getWidth(), center, paint);
        } else {
            // Any non-zero orientation draws a vertical line through the horizontal middle.
            float center = getWidth() * 0.5f;
            canvas.drawLine(center, 0, center, getHeight(), paint);
        }
    }
}
