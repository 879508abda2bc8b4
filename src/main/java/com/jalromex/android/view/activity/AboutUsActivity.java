/*
 * Screen with a fixed layout and action-bar title whose presenter comes from a loader built around
 * a factory. It adds no view setup of its own, and every click is passed straight to the base
 * class.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.jalromex.android.R;
import com.jalromex.android.presenter.impl.AboutUsPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.AboutUsView;
import com.jalromex.android.view.inter.ActionBarActivity;

public class AboutUsActivity extends ActionBarActivity<AboutUsPresenter, AboutUsView> {


    @Override
    public Loader<AboutUsPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<AboutUsPresenter>(this, new PresenterFactory<AboutUsPresenter>() {
            @Override
            public AboutUsPresenter create() {
                return new AboutUsPresenter();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getActionBarTitle() {
        return "关于我们";
    }

    @Override
    public void click(View v) {
        super.click(v);
    }
}
