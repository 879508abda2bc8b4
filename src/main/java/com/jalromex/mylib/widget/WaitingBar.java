/*
 * Shows a growing row of dots as a waiting sign: start adds one TextView and drives it with a
 * Handler loop that appends a dot every 300 ms. The message's what field carries the dot count
 * from one step to the next, and the text is cleared once the count reaches NUM. stop only sets a
 * flag; the next message then empties the text and ends the loop by not sending another.
 */
package com.jalromex.mylib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class WaitingBar extends LinearLayout {

    private Context context;
    private static final int NUM = 4;

    private boolean isStop = false;

    /**
     * The single TextView the dots are appended to, created on the first start and reused after
     * that.
     */
    private TextView mOldDot;

    private UpdateHandler handler;

    public WaitingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WaitingBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void start() {
        isStop = false;
        if (mOldDot == null) {
            mOldDot = new TextView(context);
            mOldDot.setTextColor(Color.parseColor("#1997ff"));
            addView(mOldDot);
        }
        // The Handler binds to the calling thread's Looper, so start must run on a thread that has
        // one, normally the UI thread. A start after stop drops what the earlier start has queued.
        if (handler == null) handler = new UpdateHandler();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        isStop = true;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off the window, the dots stop.
        stop();
    }

    class UpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStop) {
                mOldDot.setText("");
            } else {
                int dotCount = msg.what;

                if (mOldDot != null) {
                    mOldDot.append(".");
                }

                // Trace: messages with what 0, 1 and 2 each add a dot; with what 3 the fourth dot
                // is appended and the count reaches 4, so the text is cleared at once and the next
                // message carries 0, leaving at most three dots visible.
                if (++dotCount == NUM) {
                    dotCount = 0;
                    mOldDot.setText("");
                }

                this.sendEmptyMessageDelayed(dotCount, 300);

            }
        }
    }

}
