package com.netease.adapter.library.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.netease.adapter.library.base.RViewAdapter;

/**
 * 创建 RViewHolder  、wrapper / adapter 、背景颜色 等等
 */

public interface RViewCreate<T> {

    /**
     * 创建 RViewAdapter
     *
     */
    RViewAdapter<T> createRecycleViewAdapter();

    /**
     * 创建 RecyclerView
     *
     */
    RecyclerView createRecyclerView();

    /**
     * 创建 LayoutManager
     *
     */
    RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建 ItemDecoration
     *
     */
    RecyclerView.ItemDecoration createItemDecoration();

    /**
     * 是否支持分页
     *
     */
    boolean isSupportPaging();

    /**
     * 开始页数
     *
     */
    int startPageNumber();

    /**
     * 设置背景颜色
     *
     */
    int[] colorRes();

    /**
     * 创建 SwipeRefreshLayout
     *
     */
    SwipeRefreshLayout createSwipeRefresh();

}
