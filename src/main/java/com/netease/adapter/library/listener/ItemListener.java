package com.netease.adapter.library.listener;

import android.view.View;

/**
 * Each callback gets the clicked view, its bound entity and the adapter position.
 */
public interface ItemListener<T> {
    /**
     * 点击
     *
     * @param v        view
     * @param entity   实体
     * @param position 位置
     */
    void onItemClick(View v, T entity, int position);

    /**
     * 长按
     *
     * @param v        view
     * @param entity   实体
     * @param position 位置
     */
    boolean onItemLongClick(View v, T entity, int position);
}
