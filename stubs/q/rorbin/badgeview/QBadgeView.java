/*
 * Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): bindTarget puts the target in a
 * FrameLayout of its own (taking the target's place, layout params and id) with this view on
 * top. The badge is a red circle (a pill for wider text) at the target's top-right corner with
 * the number in white ("99+" above 99); a number of 0 or less hides it. A touch that starts on
 * the badge drags it; released more than 3 badge radii from its place it is gone (number 0) and
 * the listener gets STATE_SUCCEED; released nearer, it goes back. Other touches reach the target.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float padding;
    private View target;
    private int number;
    private OnDragStateChangedListener dragListener;
    private boolean dragging;
    private float dragX;
    private float dragY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewParent old = getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(this);
        }
        target = targetView;
        ViewParent parent = targetView.getParent();
        if (parent instanceof Container) {
            ((Container) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            group.removeView(targetView);
            Container container = new Container(getContext());
            container.setId(targetView.getId());
            container.addView(targetView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(this);
            group.addView(container, index, lp);
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        dragging = false;
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** The badge's place at rest: the top-right corner of this view (the target's bounds). */
    private void placeBadge() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + padding;
        float width = Math.max(height, textPaint.measureText(text()) + 2 * padding);
        badgeRect.set(getWidth() - width, 0, getWidth(), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        placeBadge();
        RectF rect = new RectF(badgeRect);
        if (dragging) {
            rect.offset(dragX - badgeRect.centerX(), dragY - badgeRect.centerY());
        }
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f,
                textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (number <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                placeBadge();
                RectF hit = new RectF(badgeRect);
                hit.inset(-padding, -padding);
                if (!hit.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float dx = event.getX() - badgeRect.centerX();
                float dy = event.getY() - badgeRect.centerY();
                float limit = 3 * badgeRect.height() / 2f;
                if (dx * dx + dy * dy > limit * limit) {
                    number = 0;
                    invalidate();
                    if (dragListener != null) {
                        dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        dragX = event.getX();
        dragY = event.getY();
        invalidate();
        return true;
    }

    /** The frame that holds a target and its badge. */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }
}
