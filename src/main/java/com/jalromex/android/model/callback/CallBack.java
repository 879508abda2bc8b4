/*
 * Result listener that takes any number of untyped results on success, or one string code on
 * failure.
 */
package com.jalromex.android.model.callback;

public interface CallBack {
    void onSuccess(Object... obj);

    void onFailure(String errorCode);
}
