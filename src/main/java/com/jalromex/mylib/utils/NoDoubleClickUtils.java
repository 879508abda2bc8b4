/*
 * Tells whether a call comes within 500 ms of the previous one, using one static timestamp shared
 * by every caller.
 */
package com.jalromex.mylib.utils;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        // A gap of exactly 500 ms still counts as a double click. Each call updates the timestamp,
        // so taps at 0, 400 and 800 ms make the second and third count as double.
        // initLastClickTime sets it to 0, so the next call returns false.
        if (currentTime - lastClickTime > SPACE_TIME) {
            isDoubleClick = false;
        } else {
            isDoubleClick = true;
        }
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
