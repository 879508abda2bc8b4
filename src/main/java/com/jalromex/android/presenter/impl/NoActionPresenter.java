/*
 * Binds NoActionView to the base presenter and adds no behaviour.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.view.inter.NoActionView;

public class NoActionPresenter extends BaseMvpPresenter<NoActionView> {
}
