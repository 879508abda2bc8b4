/*
 * Base for fragments that inflate their layout once, bind views with ButterKnife and load data
 * lazily when they become visible. onCreateView reuses the cached content view, optionally wires a
 * SmartRefreshLayout, calls initView and then marks the fragment initialised. setUserVisibleHint
 * and onHiddenChanged call isCanLoadData, which starts an automatic refresh only after that flag
 * is set. Between attach and destroy the fragment is registered on the default EventBus, where
 * stop events end the refresh or load-more animation.
 */
package com.jalromex.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jalromex.android.R;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.base.BaseMvpPresenter;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.dialog.TopDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BaseMvpPresenter> extends Fragment implements View.OnClickListener, OnRefreshListener, OnRefreshLoadMoreListener {
    protected BaseMvpActivity mBaseActivity;

    /**
     * isInit is true only between onCreateView and onDestroyView; isLoad records that lazyLoad ran
     * at least once since then, so stopLoad is called only after a load.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    protected View mContentView;
    //绑定
    Unbinder unbinder;

    protected SmartRefreshLayout refreshLayout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must be a BaseMvpActivity, otherwise this cast throws.
        mBaseActivity = (BaseMvpActivity) activity;
        // Pairs with unregister in onDestroy, so events keep arriving while the view is destroyed
        // but the fragment still exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //如果相同的话直接使用，如果不同的话就重新加载
        if (mContentView == null) {
            // Inflated without a parent, so the root's layout attributes are not resolved against
            // the container.
            mContentView = LayoutInflater.from(getContext()).inflate(initContentView(), null);
        } else {
            //切换的时候会执行下面的方法
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                // A cached view still attached to its previous parent must be detached first,
                // because adding a view that already has a parent to the new container would
                // throw.
                parent.removeView(mContentView);
            }
        }
        unbinder = ButterKnife.bind(this, mContentView);
        if (isRefresh()) {
            // Subclasses returning true from isRefresh must have a SmartRefreshLayout with id
            // refreshLayout in their layout, or the listener calls hit a null view.
            initRefresh(mContentView);
        }
        initView(savedInstanceState);
        // onCreateView itself does not call isCanLoadData, so the first load waits for a
        // visibility callback that arrives after this point.
        isInit = true;
        return mContentView;
    }

    private void initRefresh(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public void toast(String msg, boolean isError) {
        TopDialogFragment topDialogFragment = new TopDialogFragment();
        // isError picks the orange2 colour resource, otherwise green; the banner then closes
        // itself after three seconds.
        topDialogFragment.setBackgroundColor(isError ? R.color.orange2 : R.color.green)
                .setText(msg)
                .show(getActivity().getSupportFragmentManager(), TopDialogFragment.class.getSimpleName());
        Log.e("dpc", "msg = " + msg);
    }

    protected boolean isRefresh() {
        return false;
    }


    protected abstract int initContentView();

    protected abstract void initView(Bundle savedInstanceState);


    /**
     * 处理界面Tab切换逻辑，当前显示的Fragment会调用setUserVisibleHint
     *
     * @param isVisibleToUser 是否显示出来了，view 是否可见 如果对用户可见将会进行加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, in which case isCanLoadData does nothing because
        // isInit is still false.
        isCanLoadData();

        Log.e("dpc","setUserVisibleHint*************************");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当隐藏了，就不会获取数据了，回来的时候，就会自动获取数据
        if (!hidden) {
            isCanLoadData();
        }
        Log.e("dpc","onHiddenChanged************************* = " + hidden);
    }

    protected void initOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void isCanLoadData() {
        Log.e("dpc", "isInit = " + isInit);
        //视图有没有初始化
        if (isInit) {
            //获取当前相应地方是否可见，默认为显示，不同地方不同状态
            if (getUserVisibleHint()) {
                Log.e("dpc", "getUserVisibleHint = " + getUserVisibleHint());
                // Runs on every visible call, not just the first, so each return to the fragment
                // starts a new refresh.
                lazyLoad();
                //表示已经加载过
                isLoad = true;
            } else {
                //没有展示
                if (isLoad) {
                    stopLoad();
                }
            }
        }
    }

    protected void setContentView(@LayoutRes int layoutResID) {
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        ButterKnife.bind(this, mContentView);
    }

    /**
     * 可见时加载数据
     */
    protected void lazyLoad() {
        doLoaded();
    }

    /**
     * 触发自动刷新
     */
    protected void doLoaded() {
        //显示哪个页面的时候进行刷新
        if (refreshLayout != null) {
            // autoRefresh shows the pull animation and invokes onRefresh, where subclasses start
            // their request.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 不可见时停止加载
     */
    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // MessageEvent 在这里接收
    }

    /**
     * SmartRefreshLayout的上拉加载回调
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * SmartRefreshLayout的下拉刷新回调
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Uses the posting thread mode, unlike onMessageEvent above, so event runs on whichever thread
     * posted the message.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        event(messageEvent);
    }

    /**
     * Subclasses that override this should call super to keep EVENT_STOP_REFRUSN ending the refresh
     * and EVENT_STOP_LOAD_MORE ending load more.
     */
    protected void event(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            case Events.EVENT_STOP_REFRUSN:
                // The isRefresh check covers subclasses that never wired a refresh layout, for
                // which the field stays null.
                if (isRefresh() && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
            case Events.EVENT_STOP_LOAD_MORE:
                if (isRefresh() && refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }
}
