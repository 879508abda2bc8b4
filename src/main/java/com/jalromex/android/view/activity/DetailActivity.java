/*
 * Shows the details of one house. Once the loader delivers the DetailPresenter, onLoadFinished
 * reads the "houseid" intent extra and asks the presenter to fetch that house. The presenter
 * answers through showSomething, which fills six text views from the returned bean. The fetch
 * waits for onLoadFinished because the presenter does not exist before then. The save button only
 * closes the screen.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.model.entity.resultbean.GetHouseInfoBean;
import com.jalromex.android.presenter.impl.DetailPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.DetailView;

/**
 * 查看房屋详情
 */

public class DetailActivity extends  ActionBarActivity<DetailPresenter,DetailView> implements DetailView {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Read from the intent only after the presenter has loaded; if the extra is absent it stays
     * null and is passed to the request unchanged.
     */
    private String houseid;
    @Override
    protected String getActionBarTitle() {
        return "详情";
    }

    @Override
    public Loader<DetailPresenter> onCreateLoader(int id, Bundle args) {
        // The loader's factory builds a fresh DetailPresenter, and the LoaderManager hands the
        // result back through onLoadFinished.
        return new PresenterLoder<>(this, new PresenterFactory<DetailPresenter>() {
            @Override
            public DetailPresenter create() {
                return new DetailPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<DetailPresenter> loader, DetailPresenter data) {
        // The base handling runs first. The request below is sent only if presenter is set at that
        // point; otherwise nothing is fetched and the views keep their layout text.
        super.onLoadFinished(loader, data);
        houseid = getIntent().getStringExtra("houseid");
        if(presenter!=null){
            presenter.doGetHouseInfo(houseid);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers btnSave with the base click dispatch so that its taps arrive in click().
        initOnClickListener(btnSave);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_detail;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            // Nothing is saved here; the button just closes the screen.
            case R.id.btn_save:
                finishUs();
                break;
        }
    }

    @Override
    public void showSomething(GetHouseInfoBean houseInfoBean) {
        // A null bean or null data leaves every view unchanged, without any error message.
        if(houseInfoBean!=null){
            if(houseInfoBean.data!=null){
                tv1.setText(houseInfoBean.data.houseaddress);
                tv2.setText(houseInfoBean.data.housecountry);
                tv3.setText(houseInfoBean.data.housebuilding);
                tv4.setText(houseInfoBean.data.houseunit);
                tv5.setText(houseInfoBean.data.houseroom);
                // Codes "0" to "4" map to visitor, owner, tenant, relative and other. An empty or
                // null usertype, or any other code, leaves tv6 with its previous text.
                if(!TextUtils.isEmpty(houseInfoBean.data.usertype)){
                    switch (houseInfoBean.data.usertype){
                        case "0":
                            tv6.setText("访客");
                            break;
                        case "1":
                            tv6.setText("业主");
                            break;
                        case "2":
                            tv6.setText("租客");
                            break;
                        case "3":
                            tv6.setText("亲属");
                            break;
                        case "4":
                            tv6.setText("其他");
                            break;
                    }
                }

            }

        }

    }
}
