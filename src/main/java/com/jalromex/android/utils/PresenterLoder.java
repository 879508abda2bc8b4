package com.jalromex.android.utils;

import android.content.Context;
import android.support.v4.content.Loader;

import com.jalromex.android.base.Presenter;

/**
 * Keeps one presenter across configuration changes: created once by the factory, delivered each
 * time loading starts, dropped when the loader is reset.
 */
public class PresenterLoder<P extends Presenter> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public PresenterLoder(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        if (presenter == null) {
            presenter = factory.create();
        }
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
