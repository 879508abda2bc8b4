/*
 * One item type: its layout, whether an entity at a position belongs to it, and how to fill a
 * holder.
 */
package com.netease.adapter.library.listener;

import com.netease.adapter.library.holder.RViewHolder;

/**
 * 数据填充
 */

public interface RViewItem<T> {
    int getItemLayout();

    boolean isItemView(T entity, int position);

    void convert(RViewHolder holder, T entity, int position);

    /**
     * CLICK事件开关
     *
     * @return 是否开启OnRecyclerViewItemClickListener
     */
    boolean openClick();
}
