/*
 * Shows a single-column list of messages, either all or only unread depending on type. When a load
 * yields nothing or fails, it shows an error panel instead. A refresh does not fetch data here: it
 * posts a MessageEvent on the default EventBus, and results arrive later through the public
 * showAllInfoList or showErr. itemList is given to the adapter once at creation and afterwards
 * only changed in place, followed by notifyDataSetChanged. setType must run before a refresh for
 * the unread list to be requested, since type starts at 0.
 */
package com.jalromex.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.adapter.SmsItemAdapter;
import com.jalromex.mylib.utils.NoDoubleClickUtils;
import com.jalromex.mylib.widget.border.view.BorderTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Message list page. type selects the list: 0 is all messages (EVENT_GET_ALL_INFO), 1 is unread
 * messages (EVENT_UNREAD_INFO).
 */
public class SmsFragment extends BaseFragment {

    @BindView(R.id.btn_frash)
    BorderTextView btnFrash;
    @BindView(R.id.fragment_sms_items_rv)
    RecyclerView fragmentSmsItemsRv;
    SmsItemAdapter mAdapter;
    /**
     * Values other than 0 and 1 make doLoad post nothing. They also make showErr("-2001") change
     * only the image and leave the text as it was.
     */
    int type = 0;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    private List<GetAllInfoBean.Info> itemList;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected int initContentView() {
        return R.layout.fragment_sms;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A GridLayoutManager with span count 1 lays the items out as one column.
        fragmentSmsItemsRv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        itemList = new ArrayList<>();
        mAdapter = new SmsItemAdapter((BaseMvpActivity) getActivity(), null, itemList);
        fragmentSmsItemsRv.setAdapter(mAdapter);
        initOnClickListeners(btnFrash);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging, so the load-more state is ended at once.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        doLoad();
    }

    /**
     * 1007全部，1008未读
     */
    private void doLoad() {
        switch (type) {
            case 0:
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_ALL_INFO));
                break;
            case 1:
                EventBus.getDefault().post(new MessageEvent(Events.EVENT_UNREAD_INFO));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that NoDoubleClickUtils counts as a double click is dropped before any handling,
        // including the base class's.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_frash:
                lazyLoad();
                break;
        }
    }

    public void showAllInfoList(List<GetAllInfoBean.Info> infolist) {
        // A null or empty result goes to showErr with "-2001", the empty-list case, and the list
        // is not touched here.
        if (infolist != null && infolist.size() > 0) {
            if (layoutError != null) {
                layoutError.setVisibility(View.INVISIBLE);
            }
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // The contents are replaced, not appended, so the list shows exactly the latest
            // result.
            itemList.clear();
            itemList.addAll(infolist);
            mAdapter.notifyDataSetChanged();
        } else {
            showErr("-2001");
        }
    }

    public void showErr(String err) {
        // The list is emptied before the error panel appears, so old messages are not left in the
        // adapter.
        itemList.clear();
        mAdapter.notifyDataSetChanged();
        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // err must not be null, because switching on a null String throws NullPointerException.
        // "-2001" picks the no-messages text for the current type plus its image; any other code
        // shows the network-error text and image.
        switch (err) {
            case "-2001":
                switch (type) {
                    case 0:
                        text.setText("暂时没有任何消息");
                        break;
                    case 1:
                        text.setText("暂时没有未读消息");
                        break;
                }
                img1.setBackgroundResource(R.drawable.wusxiaoxi);
                break;
            default:
                text.setText("网络连接异常，请重新加载");
                img1.setBackgroundResource(R.drawable.wuwangluo);
                break;
        }
    }

    public void updateAllInfoStatus() {
        if (itemList != null) {
            for (GetAllInfoBean.Info info : itemList) {
                // Marks every loaded message as read by setting isread to "1" in memory. The list
                // is redrawn, not reloaded.
                info.isread = "1";
            }
            mAdapter.notifyDataSetChanged();
        }

    }
}
