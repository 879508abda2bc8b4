package com.jalromex.android.base;

/**
 * Base of every screen's view interface: messages, error states, the loading indicator and
 * closing the screen.
 */
public interface BaseMvpView {

    void toast(String msg, boolean isError);

    /**
     * @param err  the error status or message, as BaseMvpPresenter.error received it
     * @param flag the request number of the failed call
     */
    void showErr(String err, int flag);

    /**
     * May be called from any thread.
     */
    void showLoading(String msg);

    void hideLoading();

    void showResult(String res);

    void finishUs();
}
