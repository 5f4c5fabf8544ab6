/*
 * Draws a horizontal pill-shaped level bar: a full-width track, with a fill whose width tracks
 * currentValue between minValue and maxValue. onMeasure records the size and sets the corner
 * radius that onDraw uses. setProgress animates currentValue and, on each frame, recomputes the
 * fill colour from which band of maxValue the value is in, then redraws. The four band colours are
 * static, so they are shared by every instance.
 */
package com.ralledex.freebooster.ui.home.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class HBLevelView extends View {
    public static int trackColor = Color.parseColor("#EAEDF4");
    public static int safeColor = Color.parseColor("#498DFC");
    public static int cautionColor = Color.parseColor("#FBEF05");
    public static int dangerColor = Color.parseColor("#ff0303");
    /**
     * The fill color, set from this bar's own value.
     */
    public int currentColor = Color.YELLOW;
    public Paint paint;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public int viewWidth;
    public int viewHeight;
    public int cornerRadius = 40;
    public float currentValue = 0;
    public float minValue = 0;
    public float maxValue = 100;

    public HBLevelView(Context context) {
        this(context, null);
    }

    public HBLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HBLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //轨道色
        paint.setColor(trackColor);
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, paint);
        //进行色
        paint.setColor(currentColor);
        // Fill width is the value's fraction of the range, e.g. value 30 in 0..100 on a 400 px bar
        // gives 120 px. Values are not clamped to the range.
        canvas.drawRoundRect(0, 0, (int) (viewWidth * (double) ((currentValue - minValue) / (maxValue - minValue))), viewHeight, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A radius of half the height rounds both ends into full semicircles.
        cornerRadius = viewHeight / 2;
        paint.setStrokeWidth(viewHeight);
    }

    public void setProgress(float value) {
        // Each call animates from the current displayed value over 1.5 s and does not cancel
        // earlier animations.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentValue, value);
        valueAnimator.addUpdateListener(
                animation -> {
                    currentValue = (float) animation.getAnimatedValue();
                    int startColor;
                    int endColor;
                    float fraction;
                    // The bands are fractions of maxValue alone, ignoring minValue: blue below
                    // 50%, blue→yellow up to 80%, yellow→red up to 95%, then red.
                    if (currentValue < maxValue * .5) {
                        //0-50%
                        startColor = safeColor;
                        endColor = safeColor;
                        fraction = 0;
                    } else if (currentValue < maxValue * .8) {
                        //50%-80%
                        startColor = safeColor;
                        endColor = cautionColor;
                        // The fraction runs from 0 to 1 across the band, e.g. max 100 and value 65
                        // give (65 − 50) / 30 = 0.5, halfway from blue to yellow.
                        fraction = (float) ((currentValue - maxValue * .5) / (maxValue * .3));
                    } else if (currentValue < maxValue * .95) {
                        //80%-95%
                        startColor = cautionColor;
                        endColor = dangerColor;
                        fraction = (float) ((currentValue - maxValue * .8) / (maxValue * .15));
                    } else {
                        //95%-100%
                        startColor = dangerColor;
                        endColor = dangerColor;
                        fraction = 0;
                    }
                    if (startColor == endColor) {
                        currentColor = startColor;
                    } else {
                        currentColor = (int) colorEvaluator.evaluate(fraction, startColor, endColor);
                    }
                    invalidate();
                });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(1500L);
        valueAnimator.start();
    }
}
