package com.jalromex.mylib.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * The system status bar height in px, 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
