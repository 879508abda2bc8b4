/*
 * Stand-in for the NetEase adapter library (com.netease.adapter.library.base.RViewAdapter): only
 * named by the vendored listener/RViewCreate, so it is the bare RecyclerView adapter type its
 * subclasses would fill in.
 */
package com.netease.adapter.library.base;

import android.support.v7.widget.RecyclerView;

import com.netease.adapter.library.holder.RViewHolder;

public abstract class RViewAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
}
