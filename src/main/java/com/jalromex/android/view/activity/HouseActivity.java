/*
 * Lists houses in a one-column grid with pull-to-refresh. The presenter is asked for the list once
 * the loader delivers HousePresenter and again on each refresh. It answers through notifyData,
 * which replaces the adapter's items, or through showErr, which shows an error panel. Load-more
 * only ends its animation, and the refresh button in the error panel starts a new pull-to-refresh.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalromex.android.R;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.presenter.impl.HousePresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.adapter.HouseItemAdapter;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.HouseView;
import com.jalromex.mylib.widget.border.view.BorderTextView;

import java.util.ArrayList;
import java.util.List;

public class HouseActivity extends ActionBarActivity<HousePresenter,HouseView> implements HouseView{

    @BindView(R.id.recycle)
    RecyclerView recycle;
    HouseItemAdapter  adapter;
    /**
     * Filled in place by notifyData and handed to the adapter once, in initView.
     */
    List<GetHouseListBean.House> itemList;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn_frash)
    BorderTextView btnFrash;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @Override
    public Loader<HousePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<>(this, new PresenterFactory<HousePresenter>() {
            @Override
            public HousePresenter create() {
                return new HousePresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<HousePresenter> loader, HousePresenter data) {
        super.onLoadFinished(loader, data);
        // super.onLoadFinished runs first, and the null check skips the first request if presenter
        // is still absent.
        if(presenter != null){
            presenter.doGetHouseList();
        }
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if(presenter != null){
            presenter.doGetHouseList();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more state at once, since no further pages are ever requested.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A span count of 1 makes the grid lay items out as a single-column list.
        recycle.setLayoutManager(new GridLayoutManager(this,1));
        itemList = new ArrayList<>();
        adapter = new HouseItemAdapter(this,null,itemList);
        recycle.setAdapter(adapter);
        initOnClickListener(btnFrash);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_house;
    }


    @Override
    protected String getActionBarTitle() {
        return "房产信息";
    }

    @Override
    protected boolean isLeftImvShow() {
        return true;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()){
            case R.id.tv_left_imv:
                // The left action-bar icon opens SaveActivity.
                startActivity(new Intent(this,SaveActivity.class));
                break;
            case R.id.btn_frash:
                // autoRefresh starts the refresh animation and, through the refresh listener, a
                // new list request.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void notifyData(List<GetHouseListBean.House> houseList) {
        Log.e("dpc", "houseList = " + houseList);
        // A null or empty list is reported as an error so the empty-state panel appears. A
        // non-empty list hides the panel and replaces all old items.
        if(houseList != null && houseList.size() > 0){
            refreshLayout.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.INVISIBLE);
            itemList.clear();
            itemList.addAll(houseList);
            adapter.notifyDataSetChanged();
        }else{
            showErr("-2001",0);
        }
    }

    @Override
    public void showErr(String err, int flag) {
        Log.e("dpc", "error = " + err);
        layoutError.setVisibility(View.VISIBLE);
        // The refresh layout stays visible alongside the error panel, so a pull can still retry.
        refreshLayout.setVisibility(View.VISIBLE);
        // Only "1" selects the network message and image. Every other code, including the one
        // notifyData passes for an empty list, falls to the empty-data message.
        switch (err){
            case "1":
                text.setText("网络连接异常，请重新加载");
                img1.setBackgroundResource(R.drawable.wuwangluo);
                break;
            default:
                text.setText("暂时没有房产信息");
                img1.setBackgroundResource(R.drawable.wusxiaoxi);
                break;
        }
    }
}
