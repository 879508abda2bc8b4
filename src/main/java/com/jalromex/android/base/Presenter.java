package com.jalromex.android.base;

/**
 * A presenter lives in a PresenterLoder across configuration changes; the activity attaches
 * itself when the loader delivers it and detaches when the loader is reset.
 */
public interface Presenter<V extends BaseMvpView> {

    void attachView(V view);

    void detachView();
}
