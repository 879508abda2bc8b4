/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): only
 * the 2.x package is served. Built on the served support SwipeRefreshLayout, whose pull gesture
 * and spinner do the refresh (setEnableRefresh switches them). Load-more fires, once until
 * finishLoadMore(), when the RecyclerView inside is scrolled to its end (its onScrolled with
 * dy > 0 and no more room below), or when a touch keeps pulling up at the end (nested scroll,
 * which also covers lists too short to scroll); never while refreshing. finish* may be called
 * from any thread.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-to-refresh comes from SwipeRefreshLayout's own spinner, and load-more only calls the
 * listener, so no header or footer view is drawn here; the library lays out and animates its own
 * header and footer instead.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRefreshing = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    // Fully qualified: inside a SwipeRefreshLayout the simple name means its own listener type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private volatile boolean loadingMore;
    private RecyclerView watched;
    private boolean swipeAccepted;
    private boolean inGesture;
    private boolean loadedInGesture;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public boolean autoRefresh() {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        handler.removeCallbacks(stopRefreshing);
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.removeCallbacks(stopRefreshing);
        if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            setRefreshing(false);
        } else {
            handler.postDelayed(stopRefreshing, Math.max(0, delayed));
        }
    }

    @Override
    public void finishLoadMore() {
        // Only lets the next load-more fire again; there is no footer to close, unlike the
        // library, where this also hides its footer.
        loadingMore = false;
    }

    private void loadMore() {
        if (!enableLoadMore || loadingMore || loadMoreListener == null || isRefreshing()
                || (inGesture && loadedInGesture)) {
            return;
        }
        loadingMore = true;
        loadedInGesture = inGesture;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RecyclerView list = findList(this);
        if (list != watched) {
            if (watched != null) {
                watched.removeOnScrollListener(scrollListener);
            }
            watched = list;
            if (list != null) {
                list.addOnScrollListener(scrollListener);
            }
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Nested scrolling: the swipe gets it when it wants it; load-more also watches vertical ones.

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        swipeAccepted = super.onStartNestedScroll(child, target, axes);
        boolean vertical = (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        inGesture = swipeAccepted || (enableLoadMore && vertical);
        loadedInGesture = false;
        return inGesture;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (swipeAccepted) {
            super.onNestedScrollAccepted(child, target, axes);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (swipeAccepted) {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        if (swipeAccepted) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
        if (dyUnconsumed > 0 || (dyConsumed > 0 && !target.canScrollVertically(1))) {
            loadMore();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (swipeAccepted) {
            super.onStopNestedScroll(target);
        }
        swipeAccepted = false;
        inGesture = false;
        loadedInGesture = false;
    }
}
