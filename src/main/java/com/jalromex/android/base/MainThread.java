/*
 * Process-wide singleton holding a Handler on the main looper; execute queues the Runnable there,
 * so it runs later even when called from the main thread.
 */
package com.jalromex.android.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThread {

    private static final MainThread instance = new MainThread();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static MainThread getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
