/*
 * Calls HttpUtil's showDialogCallback when run, but only while the owner's isTimeToShowDialog flag
 * is still true, so a response that arrives first prevents the dialog.
 */
package com.jalromex.android.model.http;

import java.lang.ref.WeakReference;

class ShowDialogRunnable implements Runnable {
    final HttpUtil owner;
    final WeakReference weakCallback;

    ShowDialogRunnable(HttpUtil owner, WeakReference weakCallback) {
        this.owner = owner;
        this.weakCallback = weakCallback;
    }

    @Override
    public void run() {
        if (owner.isTimeToShowDialog) {
            owner.showDialogCallback((WeakReference<HttpCallback>) weakCallback);
        }
    }
}
