/*
 * Shows the identity-card layout with an IdentityCardPresenter built by the loader. initView sets
 * nothing up, so the screen has no bound views or click handling of its own.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.IdentityCardPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.IdentityCardView;

public class IdentityCardActivity extends BaseMvpActivity<IdentityCardPresenter,IdentityCardView> implements IdentityCardView{

    @Override
    public Loader<IdentityCardPresenter> onCreateLoader(int id, Bundle args) {
        // The loader calls this factory to create the presenter, instead of the activity
        // constructing it.
        return new PresenterLoder<>(this, new PresenterFactory<IdentityCardPresenter>() {
            @Override
            public IdentityCardPresenter create() {
                return new IdentityCardPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_identity_card;
    }
}
