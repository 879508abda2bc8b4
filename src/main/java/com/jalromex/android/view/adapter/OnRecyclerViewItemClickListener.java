package com.jalromex.android.view.adapter;

/**
 * <p>通过接口对外暴露的请求的方法，此接口需要被实现</p>
 */
public interface OnRecyclerViewItemClickListener {
    //点击事件的回调,根据data的值判断事件
    void onItemClick(int requestCode, int itemPosition, String... data);
}
