/*
 * Stand-in for the Baidu map SDK (com.baidu.platform.comjni.map.cloud.a): the owner of the
 * vendored callback b.java. It keeps the last answer (h), delivers answers on the main thread
 * (a() tells whether the caller is on it; otherwise b posts c to g) into f, and keeps the last
 * failure code given to access$3100 (an ordinary method: javac cannot call a synthetic one).
 * Nothing in the app reaches it.
 */
package com.baidu.platform.comjni.map.cloud;

import android.os.Handler;
import android.os.Looper;

class a {

    String h;
    final Handler g = new Handler(Looper.getMainLooper());
    private String delivered;
    private int failure;

    boolean a() {
        return Looper.myLooper() == g.getLooper();
    }

    void f(String result) {
        delivered = result;
        failure = 0;
    }

    static void access$3100(a owner, int code) {
        owner.failure = code;
    }
}
