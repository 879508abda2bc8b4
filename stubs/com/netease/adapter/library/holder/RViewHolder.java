/*
 * Stand-in for the NetEase adapter library (com.netease.adapter.library.holder.RViewHolder): a
 * RecyclerView holder that finds its item's child views by id and caches them.
 */
package com.netease.adapter.library.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
