/*
 * Shows a plain text passed in the "detail" intent extra in a single TextView, with a back layout.
 * It uses a NoActionPresenter because the screen requests no data. Clicks pass straight to the
 * base class, so any back behaviour comes from there.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.presenter.impl.NoActionPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.NoActionView;

/**
 * 详情
 */

public class DetailShowActivity extends BaseMvpActivity<NoActionPresenter, NoActionView> {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text)
    TextView text;
    @Override
    protected int initContentView() {
        return R.layout.activity_detail_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The back layout joins the base click dispatch; click() here adds nothing to it.
        initOnClickListener(layoutBack);
        String detail = getIntent().getStringExtra("detail");
        // If the extra is missing, the TextView receives null and shows empty text.
        this.text.setText(detail);
    }

    @Override
    public void click(View v) {
        super.click(v);
    }


    @Override
    public Loader<NoActionPresenter> onCreateLoader(int id, Bundle args) {
        // The loader's factory builds a NoActionPresenter, which satisfies the base class's MVP
        // type.
        return new PresenterLoder<>(this, new PresenterFactory<NoActionPresenter>() {
            @Override
            public NoActionPresenter create() {
                return new NoActionPresenter();
            }
        });
    }

}
