/*
 * Base for RecyclerView adapters that keeps the owning activity and an item click listener, and
 * offers helpers to show, hide or wire several views at once. Views passed to initOnClickListener
 * share one MyOnClickListener, which forwards each click to click only when the activity is null
 * or not click-locked.
 */
package com.jalromex.android.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalromex.android.view.adapter.OnRecyclerViewItemClickListener;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected BaseMvpActivity activity;
    protected OnRecyclerViewItemClickListener onItemClickListener;
    public static final int ITEM_CLICK = -1001;
    protected MyOnClickListener mOnClickListener;

    protected BaseAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        mOnClickListener = new MyOnClickListener();
    }

    protected void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hiddenView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void initOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Empty by default, so wired views react only once a subclass overrides it.
     */
    protected void click(View v) {

    }

    public class MyOnClickListener implements View.OnClickListener {

        protected MyOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (activity == null || !activity.isClickLock()) {
                click(v);
            }
        }
    }
}
