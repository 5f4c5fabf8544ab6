/*
 * Draws a semicircle-style gauge: a base ring, a thick progress arc with large and small tick
 * marks, labels along an inner circle, and either a dot on the outer ring or a needle from the
 * centre, plus a value text. setValueList supplies the ScaleTick list, which both drawing and
 * setValue read. setValue animates currentValue, turns it into pointerAngle, and formats valueText
 * from the raw value. onDraw turns that shared state into arcs, ticks and pointer, with setPointer
 * choosing between the dot style and the needle style.
 */
package com.ralledex.freebooster.clean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.junk.FileSizeFormatter;

import com.ralledex.freebooster.R;

import java.util.ArrayList;
import java.util.List;

public class RingView extends View {
    public ValueAnimator animator;
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc spans -200° to +20° (160° round
     * through the top to 20°), leaving a 140° gap at the bottom.
     */
    public float startAngle = -200f;
    public float sweepAngle = 220f;
    /**
     * Starts equal to startAngle so the pointer rests at the arc's start until the first setValue.
     */
    public float pointerAngle = -200f;
    public int strokeWidth = 0;
    public int arcPadding = 0;

    public int textSize = 0;
    public int valueTextSize = 0;
    public int shadowRadius = 0;
    public int pointerRadius = 0;
    public RectF outerRect;
    public RectF middleRect;
    public RectF innerRect;
    public Path circlePath;

    public List<ScaleTick> scaleTicks = new ArrayList<>();

    public Paint ringPaint;
    public Paint progressPaint;
    public Paint scaleLargePaint;
    public Paint scaleSmallPaint;
    public Paint textPaint;
    public Paint valuePaint;
    public Paint pointerPaint;


    public int ringColor;
    public int progressColor;
    public int scaleLargeColor;
    public int scaleSmallColor;
    public int textColor;

    public long currentValue = 0;
    public String valueText = "";
    public Path pointerPath = new Path();
    public boolean pointerMode = false;//是否只有一个指针

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.0 gives
     * 20.5, which becomes 20.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The four known units become a spaced per-second label, e.g. "MB" gives " MB/s". Any other unit keeps its text and just gets "/s", with no space.
     */
    public static String unitSuffix(String unit) {
        if (TextUtils.equals(unit, "B")) {
            unit = " B/s";
        } else if (TextUtils.equals(unit, "KB")) {
            unit = " KB/s";
        } else if (TextUtils.equals(unit, "MB")) {
            unit = " MB/s";
        } else if (TextUtils.equals(unit, "GB")) {
            unit = " GB/s";
        } else {
            unit += "/s";
        }
        return unit;
    }

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueTextSize = dpToPx(getContext(), 35);
        textSize = dpToPx(getContext(), 10);
        strokeWidth = dpToPx(getContext(), 3);
        ringColor = getResources().getColor(R.color.ring_ringPaint);
        arcPadding = dpToPx(getContext(), 10);
        progressColor = getResources().getColor(R.color.ring_ringProgressPaint);
        scaleLargeColor = getResources().getColor(R.color.ring_ringScaleLargePaint);
        scaleSmallColor = getResources().getColor(R.color.ring_ringScaleSmallPaint);
        pointerRadius = dpToPx(getContext(), 4);
        shadowRadius = dpToPx(getContext(), 5);

        textColor = getResources().getColor(R.color.ring_textValuePaint);
        getResources().getColor(R.color.ring_textNumberPaint);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);//圆环
        ringPaint.setColor(ringColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcPadding);//进度线
        progressPaint.setColor(progressColor);
        scaleLargePaint = new Paint();
        scaleLargePaint.setAntiAlias(true);
        scaleLargePaint.setStyle(Paint.Style.STROKE);
        scaleLargePaint.setStrokeWidth(arcPadding);//刻度大
        scaleLargePaint.setColor(scaleLargeColor);
        scaleSmallPaint = new Paint();
        scaleSmallPaint.setAntiAlias(true);
        scaleSmallPaint.setStyle(Paint.Style.STROKE);
        scaleSmallPaint.setStrokeWidth(arcPadding / 2);//刻度小
        scaleSmallPaint.setColor(scaleSmallColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);//刻度数字颜色
        textPaint.setTextSize(textSize);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.WHITE);//速率颜色
        valuePaint.setTextSize(valueTextSize);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.WHITE);//指针
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (outerRect == null) {
            // The three rects and circlePath are built only on the first draw from the measured
            // width, then reused. Width is used for both axes, so the gauge is laid out as a
            // width-by-width square.
            outerRect = new RectF(
                    strokeWidth + shadowRadius,
                    strokeWidth + shadowRadius,
                    getMeasuredWidth() - strokeWidth - shadowRadius,
                    getMeasuredWidth() - strokeWidth - shadowRadius);
        }
        if (middleRect == null) {
            middleRect = new RectF(
                    2 * arcPadding,
                    2 * arcPadding,
                    getMeasuredWidth() - 2 * arcPadding,
                    getMeasuredWidth() - 2 * arcPadding);
        }
        if (innerRect == null) {
            // The inner rect is inset 3 × arcPadding, one arcPadding inside the progress arc, and
            // its oval is the path the labels follow.
            innerRect = new RectF(
                    2 * arcPadding + arcPadding,
                    2 * arcPadding + arcPadding,
                    getMeasuredWidth() - 2 * arcPadding - arcPadding,
                    getMeasuredWidth() - 2 * arcPadding - arcPadding);
        }
        if (circlePath == null) {
            circlePath = new Path();
            circlePath.addOval(innerRect, Path.Direction.CW);
        }

        //底环
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, ringPaint);

        //主进度条
        canvas.drawArc(middleRect, startAngle, sweepAngle, false, progressPaint);

        for (int i = 0; i < scaleTicks.size(); i++) {
            //刻度位置及刻度值
            float segmentAngle = sweepAngle / (scaleTicks.size() - 1);//每段角度
            float tickAngle = startAngle + i * segmentAngle;
            float startX =
                    getMeasuredWidth() / 2 + (middleRect.width()) * (float) Math.cos(tickAngle * Math.PI / 180);
            float startY =
                    getMeasuredWidth() / 2 + (middleRect.width()) * (float) Math.sin(tickAngle * Math.PI / 180);
            // A 0.5° sweep drawn with the wide arcPadding stroke gives a short radial bar on the
            // progress arc.
            canvas.drawArc(middleRect, tickAngle, .5f, false, scaleLargePaint);

            String text = scaleTicks.get(i).label;
            textPaint.setColor(textColor);
            float height = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
            // The horizontal offset turns the tick angle, normalised to 0–360, into a distance
            // along the circle (π × diameter × angle / 360), minus half the text width to centre
            // it. For example, -90° becomes 270°, which is 471 px on a 200 px circle. The vertical
            // offset moves the baseline half a line height off the path.
            canvas.drawTextOnPath(text,
                    circlePath,
                    (float) (Math.PI * innerRect.width() * ((tickAngle + 360) % 360) / 360)
                            - textPaint.measureText(text) / 2
                    ,
                    height / 2,
                    textPaint);

            //两个大刻度中间加5个小刻度
            if (i < scaleTicks.size() - 1) {
                // Six parts per segment leave five small ticks between each pair of large ticks (j
                // = 1..5). None are drawn after the last large tick.
                int smallPartNum = 6;
                float smallAngle = segmentAngle / smallPartNum;
                for (int j = 1; j < smallPartNum; j++) {
                    canvas.drawArc(middleRect, tickAngle + smallAngle * j, .2f, false, scaleSmallPaint);
                }
            }
        }

        //指针
        if (!pointerMode) {
            // In dot mode the pointer sits on the base ring itself, at radius outerRect.width() /
            // 2 along pointerAngle.
            float trianglePointX =
                    getMeasuredWidth() / 2
                            + (outerRect.width() / 2) * (float) Math.cos(pointerAngle * Math.PI / 180);
            float trianglePointY =
                    getMeasuredWidth() / 2
                            + (outerRect.width() / 2) * (float) Math.sin(pointerAngle * Math.PI / 180);
            //阴影
            pointerPaint.setShadowLayer(shadowRadius, 0, 0, Color.WHITE);
            // A translucent halo 8 px wider than the dot is drawn first, then the colour is set
            // back to white for the solid dot on top.
            pointerPaint.setColor(Color.argb(80, 255, 255, 255));
            canvas.drawCircle(
                    trianglePointX,
                    trianglePointY,
                    pointerRadius + 8,
                    pointerPaint);
            pointerPaint.setColor(Color.WHITE);
            //实心圆
            canvas.drawCircle(
                    trianglePointX,
                    trianglePointY,
                    pointerRadius,
                    pointerPaint);

            //速度
            valuePaint.setTextSize(valueTextSize);
            // Text is centred horizontally, with its baseline on the gauge's centre line.
            canvas.drawText(valueText,
                    getMeasuredWidth() / 2 - valuePaint.measureText(valueText) / 2,
                    getMeasuredWidth() / 2,
                    valuePaint);
        } else {
            // In needle mode the tip reaches only a third of the outer diameter from the centre.
            float pointL = outerRect.width() / 3;
            float trianglePointX =
                    getMeasuredWidth() / 2 + pointL * (float) Math.cos(pointerAngle * Math.PI / 180);
            float trianglePointY =
                    getMeasuredWidth() / 2 + pointL * (float) Math.sin(pointerAngle * Math.PI / 180);

            //中心圆
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 5), pointerPaint);

            //圆钮
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 8), pointerPaint);

            //指针左右点
            float leftRightOffset = dpToPx(getContext(), 5);
            // These offsets are 5dp vectors perpendicular to the needle. Subtracting them from the
            // centre gives the two base corners of the triangle.
            float leftPointX =
                    leftRightOffset * (float) Math.cos((pointerAngle + 90) * Math.PI / 180);
            float leftPointY =
                    leftRightOffset * (float) Math.sin((pointerAngle + 90) * Math.PI / 180);
            float rightPointX =
                    leftRightOffset * (float) Math.cos((pointerAngle - 90) * Math.PI / 180);
            float rightPointY =
                    leftRightOffset * (float) Math.sin((pointerAngle - 90) * Math.PI / 180);

            //指针
            pointerPath.reset();
            pointerPath.moveTo(trianglePointX, trianglePointY);
            pointerPath.lineTo(
                    getMeasuredWidth() / 2
                            - leftPointX,
                    getMeasuredWidth() / 2
                            - leftPointY);
            pointerPath.lineTo(
                    getMeasuredWidth() / 2
                            - rightPointX,
                    getMeasuredWidth() / 2
                            - rightPointY);
            pointerPath.close();
            canvas.drawPath(pointerPath, pointerPaint);

            //速度
            valuePaint.setTextSize(valueTextSize * 2 / 3);
            float height = valuePaint.getFontMetrics().descent - valuePaint.getFontMetrics().ascent;
            canvas.drawText(valueText,
                    getMeasuredWidth() / 2 - valuePaint.measureText(valueText) / 2,
                    getMeasuredWidth() / 2 + height * 1.5f,
                    valuePaint);

            //透明圆
            pointerPaint.setColor(Color.argb(80, 255, 255, 255));
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 12), pointerPaint);
            pointerPaint.setColor(Color.WHITE);
        }
        canvas.restore();
    }

    /**
     * Only stores the flag, without invalidating, so the change appears on the next redraw.
     */
    public void setPointer(boolean on) {
        pointerMode = on;
    }

    //设置数值
    public void setValue(long value) {
        long preValue = currentValue;
        long newValue = value;
        // Only the upper end is clamped, to the last tick's value. This method reads the first and
        // last ticks, so setValueList must have supplied at least one before it is called.
        if (newValue > scaleTicks.get(scaleTicks.size() - 1).value) {
            newValue = scaleTicks.get(scaleTicks.size() - 1).value;
        }
        // Cancelling the running animation and starting from currentValue makes an interrupted
        // animation continue from wherever the pointer currently is.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt((int) preValue, (int) newValue);
        animator.addUpdateListener(
                valueAnimator -> {
                    Log.d("AnimUpdate", "update");
                    currentValue = (int) valueAnimator.getAnimatedValue();
                    // The angle maps value linearly from the first tick's value to the last. For
                    // example, ticks 0..100 and value 50 give -200 + 2.2 × 50 = -90°, the top.
                    // Intermediate ticks line up with the pointer only if their values are evenly
                    // spaced.
                    pointerAngle =
                            startAngle
                                    + sweepAngle
                                    / (scaleTicks.get(scaleTicks.size() - 1).value
                                    - scaleTicks.get(0).value)
                                    * (currentValue - scaleTicks.get(0).value);
                    invalidate();
                });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300L);
        animator.start();

        // The text is built from the unclamped value, so it can show more than the last tick while
        // the pointer stops at the arc's end.
        FileSizeFormatter.FormattedSize fileSize = FileSizeFormatter.formatWithUnit(value, FileSizeFormatter.SizeUnit.SizeUnitByte);
        valueText = fileSize.number + unitSuffix(fileSize.unit);
    }

    //设置刻度值
    public void setValueList(List<ScaleTick> list) {
        // Copies the entries into the view's own list. No redraw is triggered, and the order given
        // is the order drawn.
        scaleTicks.clear();
        scaleTicks.addAll(list);
    }

    public static class ScaleTick {
        public long value;
        public String label;

        public ScaleTick(long value, String label) {
            this.value = value;
            this.label = label;
        }
    }
}
