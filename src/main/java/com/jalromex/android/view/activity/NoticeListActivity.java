/*
 * Notice list with pull-to-refresh and load-more. The presenter is asked for data with -1 on the
 * first load and on refresh, and with 1 on load-more. Results come back through the NoticeListView
 * methods clearList and showNoticeDataList. Both change itemList in place and then call
 * notifyDataSetChanged, which is how the rows change.
 */
package com.jalromex.android.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalromex.android.R;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.presenter.impl.NoticeListPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.adapter.NoticeItemAdapter;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.NoticeListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends ActionBarActivity<NoticeListPresenter, NoticeListView> implements NoticeListView {

    @BindView(R.id.rv)
    RecyclerView rv;
    private List<QueryNoticeDataBean.NoticeData> itemList;
    NoticeItemAdapter mAdapter;
    private boolean isFirst = true;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A GridLayoutManager with a single span lays the items out as one column.
        rv.setLayoutManager(
                new GridLayoutManager(this, 1));
        itemList = new ArrayList<>();
        // The adapter is given itemList itself. Later updates must change this same list in place
        // rather than assign a new one, or the adapter stops seeing them.
        mAdapter = new NoticeItemAdapter(this, null, itemList);
        rv.setAdapter(mAdapter);
        initOnClickListener(layoutBack);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    public Loader<NoticeListPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<NoticeListPresenter>(this, new PresenterFactory<NoticeListPresenter>() {
            @Override
            public NoticeListPresenter create() {
                return new NoticeListPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(@NonNull Loader<NoticeListPresenter> loader, NoticeListPresenter data) {
        super.onLoadFinished(loader, data);
        // The first load uses -1, the same argument as pull-to-refresh.
        if (isFirst) {
            presenter.doQueryNoticeData(-1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (presenter != null) {
            presenter.doQueryNoticeData(1);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (presenter != null) {
            presenter.doQueryNoticeData(-1);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected String getActionBarTitle() {
        return "公告列表";
    }

    @Override
    public void showNoticeDataList(List<QueryNoticeDataBean.NoticeData> noticedata) {
        // New items are appended rather than replacing the list, so a fresh list needs clearList
        // first. noticedata must not be null, because addAll throws NullPointerException on null.
        itemList.addAll(noticedata);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearList() {
        itemList.clear();
        mAdapter.notifyDataSetChanged();
    }
}
