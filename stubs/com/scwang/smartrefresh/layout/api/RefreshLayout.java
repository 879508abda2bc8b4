/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
 * layout as its listeners see it. Implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh now. */
    void finishRefresh();

    /** Ends the refresh after the given delay in milliseconds. */
    void finishRefresh(int delayed);

    /** Ends the load-more, so the next scroll to the end loads again. */
    void finishLoadMore();

    /** Shows the refresh spinner and calls the refresh listener; false when refresh is disabled. */
    boolean autoRefresh();
}
