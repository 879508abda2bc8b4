/*
 * Stand-in for WheelView (com.zyyoona7.wheel.WheelView): a vertical wheel of items drawn as text
 * (String.valueOf), five rows tall, the selected one in the middle between two lines. Dragging
 * scrolls it, a fling keeps it turning, and it always comes to rest on an item. The selected item
 * is the one in the middle (where a running fling will stop); setData selects the first.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int rowHeight;
    private final int minFling;
    private VelocityTracker tracker;
    private float lastY;
    /** Scroll position in pixels: row i is in the middle when offset == i * rowHeight. */
    private int offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        rowHeight = px(TypedValue.COMPLEX_UNIT_DIP, 40);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 16));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, 1));
    }

    public void setData(List<T> list) {
        scroller.forceFinished(true);
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        offset = 0;
        invalidate();
    }

    public T getSelectedItemData() {
        if (data.isEmpty()) {
            return null;
        }
        int position = scroller.isFinished() ? offset : scroller.getFinalY();
        return data.get(clampRow(Math.round(position / (float) rowHeight)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float half = rowHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int selected = clampRow(Math.round(offset / (float) rowHeight));
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * rowHeight - offset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (rowHeight * VISIBLE_ROWS / 2f));
            textPaint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha(Math.round(255 * (1f - 0.7f * distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clampOffset(offset + Math.round(lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = Math.round(tracker.getYVelocity());
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) >= minFling) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    scroller.setFinalY(clampOffset(snap(scroller.getFinalY())));
                } else {
                    scroller.startScroll(0, offset, 0, snap(offset) - offset, 200);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            invalidate();
        }
    }

    private int snap(int position) {
        return Math.round(position / (float) rowHeight) * rowHeight;
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * rowHeight);
    }

    private int clampOffset(int value) {
        return Math.max(0, Math.min(maxOffset(), value));
    }

    private int clampRow(int row) {
        return Math.max(0, Math.min(data.size() - 1, row));
    }

    private int px(int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
    }
}
