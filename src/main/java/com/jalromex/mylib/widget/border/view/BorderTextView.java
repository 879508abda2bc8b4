/*
 * Paints the border after the text in onDraw, inset by half the stroke width so the line stays
 * inside the view bounds.
 */
package com.jalromex.mylib.widget.border.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView framed by a rounded border drawn in its content colour (the text colour).
 */
public class BorderTextView extends TextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        // The border colour is captured once here. Later setTextColor calls leave it unchanged;
        // only setContentColorResource updates both.
        borderPaint.setColor(getCurrentTextColor());
    }

    /**
     * Sets the text and border colour.
     */
    public void setContentColorResource(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        setTextColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 1dp: at density 2 the rect is inset 1px on each side, so the 2px line lies
        // fully inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
