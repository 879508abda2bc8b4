/*
 * Loads native-lib in a static block at class initialisation and binds native methods taking an
 * XML path, camera frames with a JniCallback, and a Surface.
 */
package com.jalromex.android.natives;

import android.view.Surface;

import com.jalromex.android.model.callback.JniCallback;

public class OpenCVjni {
    static
    {
        System.loadLibrary("native-lib");
    }

    public native void init(String xmlPath);

    public native void postData(byte[] data, int cameraId, int w, int h, JniCallback callBack);

    public native void setSurface(Surface surface);

}
