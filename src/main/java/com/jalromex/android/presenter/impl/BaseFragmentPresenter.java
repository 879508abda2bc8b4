/*
 * Gives every HttpCallback method an empty body, so a subclass overrides just the callbacks it
 * needs and the rest do nothing. Unlike BaseMvpPresenter subclasses it holds no view, and any
 * successful or error reply is dropped unless a subclass overrides it.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.model.entity.resultbean.Basebean;
import com.jalromex.android.model.http.HttpCallback;

public abstract class BaseFragmentPresenter implements HttpCallback {


    @Override
    public void start(boolean isLock) {

    }

    @Override
    public void end() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void successful(Basebean result, int flag) {

    }

    @Override
    public void error(String status, String msg, int... flag) {

    }

    @Override
    public void progress(long currentBytes, long contentLength, boolean done, Object... obj) {

    }

    @Override
    public void uploadProgress(HttpCallback.UploadFile files, long currentBytes, long contentLength, boolean done) {

    }

    @Override
    public void uploadSuccessful(HttpCallback.UploadFile files, int flag) {

    }

    @Override
    public void uploadFailure(HttpCallback.UploadFile files) {

    }

}
