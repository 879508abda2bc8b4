/*
 * Listener that receives saved picture bytes, and a rectangle with data, answering with a boolean.
 */
package com.jalromex.android.model.callback;

import android.graphics.Rect;

public interface JniCallback {
    void onPictureSave(byte[] data);
    boolean setRect(Rect rect, byte[] data);
}
