/*
 * A ListView that calls a load-more callback as the user scrolls near the end of the list. It is
 * its own scroll listener and forwards every scroll event to an outer listener set by the caller.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private int totalItemCount;
    private int lastVisibleEnd;
    private boolean canLoadMore;
    private OnLoadMoreCallback loadMoreCallback;
    private OnScrollListener scrollListener;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses super because the overridden setOnScrollListener only stores the outer listener.
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreCallback(OnLoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        // Setting a callback enables loading more; passing null disables it.
        boolean canLoadMore = loadMoreCallback != null;
        setCanLoadMore(canLoadMore);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        lastVisibleEnd = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        // Fires within 5 items of the end, e.g. first 20, 10 visible, 35 total: 30 + 5 >= 35. It
        // fires again on each scroll event while this holds, until setCanLoadMore(false).
        if (loadMoreCallback != null && canLoadMore && lastVisibleEnd + 5 >= this.totalItemCount) {
            loadMoreCallback.onLoadMore();
        }
    }

    public interface OnLoadMoreCallback {
        public void onLoadMore();
    }
}
