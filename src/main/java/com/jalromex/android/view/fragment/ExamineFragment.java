/*
 * Shows either the pending or the completed approval list, chosen by type, in a single-column
 * RecyclerView with pull to refresh. A refresh posts a request event for the current type on the
 * default EventBus, and results come back through showApprovalList. An empty result or an error
 * code goes to showErr, which clears the list and shows an error panel with a message and an
 * image. Load more fetches nothing and is ended at once.
 */
package com.jalromex.android.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.Approval;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.adapter.ExamineItemAdapter;
import com.jalromex.mylib.widget.border.view.BorderTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待审批/已审批记录列表
 */
public class ExamineFragment extends BaseFragment {

    private List<Approval> itemList;
    /**
     * Only 0 and 1 lead to a request in doLoad; change it through setType so that an already
     * created adapter gets the new value too.
     */
    private int type = 0;  //0-待审批 1-已审批
    @BindView(R.id.fragment_sms_items_rv)
    RecyclerView fragmentSmsItemsRv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    //下拉刷新，上拉加载
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //重新刷新
    @BindView(R.id.btn_frash)
    BorderTextView btnFrash;

    //绑定
    Unbinder unbinder;

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.text)
    TextView text;
    ExamineItemAdapter mAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_sms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A grid with one column lays rows out like a vertical list.
        fragmentSmsItemsRv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // showApprovalList and showErr clear and refill this same list object, which is handed to
        // the adapter here.
        itemList = new ArrayList<>();
        mAdapter = new ExamineItemAdapter(((BaseMvpActivity) getActivity()), null, itemList, type);
        fragmentSmsItemsRv.setAdapter(mAdapter);
        initOnClickListeners(btnFrash);
    }

    public void setType(int type) {
        this.type = type;
        if (mAdapter != null) {
            mAdapter.setType(type);
        }
    }

    /**
     * Returning true makes the base class wire the refresh listeners, and lets lazyLoad start an
     * automatic refresh when the fragment becomes visible.
     */
    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Type 0 posts request EVENT_GET_NOT_LIST and type 1 posts EVENT_GET_HAS_LIST. Any other value
     * posts nothing.
     */
    private void doLoad() {
        switch (type) {
            case 0:
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_NOT_LIST));
                break;
            case 1:
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_HAS_LIST));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The refresh animation keeps running until EVENT_STOP_REFRUSN is posted, which the base
        // class handles by finishing the refresh.
        doLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more animation at once; nothing further is fetched.
        refreshLayout.finishLoadMore();
    }

    public void showApprovalList(List<Approval> approvalList) {
        if (approvalList != null && approvalList.size() > 0) {
            layoutError.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            itemList.clear();
            itemList.addAll(approvalList);
            mAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list is shown as the no-data case, using the same code that showErr
            // matches.
            showErr("-2001");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_frash:
                // The retry button triggers the same automatic refresh as becoming visible, which
                // calls onRefresh and so doLoad.
                lazyLoad();
                break;
        }
    }

    //getDrawable(int) 需要 API 21
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showErr(String err) {
        itemList.clear();
        mAdapter.notifyDataSetChanged();
        layoutError.setVisibility(View.VISIBLE);
        // The refresh layout stays visible alongside the error panel, so pulling to refresh still
        // works.
        refreshLayout.setVisibility(View.VISIBLE);
        // Only "-2001" is treated as no data; every other code shows the reload message.
        switch (err) {
            case "-2001": //暂无数据
                text.setText("暂时没有身份审核数据");
                img1.setBackground(getActivity().getDrawable(R.drawable.wushenfenshenhe));
                Log.e("dpc", "wushenfenshenhe");
                break;
            default:
                text.setText("网络连接异常，请重新加载");
                img1.setBackgroundResource(R.drawable.wuwangluo);
                break;
        }
    }
}
