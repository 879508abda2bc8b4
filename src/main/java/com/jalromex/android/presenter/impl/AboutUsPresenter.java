/*
 * Holds an AboutUsModel and a view field but defines no methods, so all its behaviour comes from
 * BaseMvpPresenter.
 */
package com.jalromex.android.presenter.impl;

import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.impl.AboutUsModel;
import com.jalromex.android.view.inter.AboutUsView;

public class AboutUsPresenter extends BaseMvpPresenter<AboutUsView> {
    private AboutUsModel usModel = new AboutUsModel();
    private AboutUsView usView;
}
