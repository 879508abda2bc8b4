/*
 * Runs a countdown that ticks once per period and delivers each tick on the thread that owns the
 * Handler. A TimerTask on a background Timer posts message 0, and the Handler reports the
 * remaining time, decrements it and fires the timeout when it passes zero. The count and the timer
 * are static, so every instance shares one countdown.
 */
package com.jalromex.mylib.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
    public static long time = -1;//默认时间
    private static Timer mTimer;
    private static TimerUtil timerUtil;
    private OnTimerNode onTimerNode;

    /**
     * Lazily creates one shared instance; this method is not synchronized.
     */
    public static TimerUtil newInstance() {
        if (timerUtil == null)
            timerUtil = new TimerUtil();
        return timerUtil;
    }

    public boolean isCan() {
        return mTimer == null;
    }

    /**
     * 定时器周期回调
     */
    public interface OnTimerNode {
        /**
         * 每个周期回调在主线程
         *
         * @param time 所剩时间
         */
        void doSomethingOnMainThread(long time);

        /**
         * 计时结束
         */
        void doSomethingAtTimeout();
    }

    public void setOnTimerNode(OnTimerNode onTimerNode) {
        this.onTimerNode = onTimerNode;
    }

    private TimerUtil(OnTimerNode onTimerNode) {
        this.onTimerNode = onTimerNode;
    }

    public TimerUtil() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so the
     * TimerUtil must be built on the main thread for the callbacks to run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A listener must be set before schedule(), because a null onTimerNode throws
                    // here on the first tick.
                    onTimerNode.doSomethingOnMainThread(time);
                    time--;
                    // With timea 3 the callback gets 3, 2, 1 and 0, and timeout runs after the
                    // tick for 0, so there are timea+1 ticks in all.
                    if (time == -1) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        onTimerNode.doSomethingAtTimeout();
                    }
                    break;
            }
        }
    };

    /**
     * 时间回调
     *
     * @param delay  延迟时间 ms
     * @param period 周期 s
     * @param timea  回调时间 s
     */
    public void schedule(long delay, long period, long timea) {
        // A countdown still running is cancelled first, so only one task ticks.
        cancel();
        mTimer = new Timer();
        time = timea;
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // delay is in milliseconds, but period is in seconds and is converted here, e.g. period 1
        // ticks every 1000 ms.
        mTimer.schedule(tt, delay, period * 1000);

    }

    /**
     * 清空定时器
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Removing queued tick messages stops one that was already posted from arriving after the
        // cancel.
        handler.removeMessages(0);
    }


}
