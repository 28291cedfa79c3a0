/*
 * List view that turns scrolling near the end into load-more requests. On construction it switches
 * off the parent's refresh and installs its own scroll listener through super. The public
 * setOnScrollListener only stores the caller's listener, so the internal one stays installed and
 * forwards every event before checking the load-more threshold. Whether a request may fire depends
 * on the callback being set and on canLoadMore.
 */
package com.vallenix.tutor.oneonone.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.vallenix.tutor.infra.list.TrackHeightListView;

@Deprecated
public class LoadMoreListView extends TrackHeightListView
{
    private OnLoadMoreCallback loadMoreCallback;
    /**
     * The caller's listener, which receives forwarded scroll events.
     */
    private OnScrollListener scrollListener;
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean canLoadMore;

    public LoadMoreListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public LoadMoreListView(Context context)
    {
        super(context);
        initView();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView()
    {
        // Pull-to-refresh is turned off because this view only loads more at the bottom.
        setCanRefresh(false);
        setDisableRefresh(true);
        super.setOnScrollListener(new OnScrollListener()
        {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState)
            {
                if (scrollListener != null)
                {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount)
            {
                if (scrollListener != null)
                {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                // Index just past the last visible row. For example, first 10 with 8 visible gives
                // 18.
                lastVisibleItem = firstVisibleItem + visibleItemCount;
                LoadMoreListView.this.totalItemCount = totalItemCount;

                // The request fires once fewer than about five rows remain below the viewport;
                // with 18 and a total of 22, 18 + 5 >= 22 fires. It fires again on every scroll
                // event while this holds, until canLoadMore is set to false.
                if (loadMoreCallback != null && canLoadMore
                        && (lastVisibleItem + 5) >= LoadMoreListView.this.totalItemCount)
                {
                    loadMoreCallback.onLoadMore();
                }
            }
        });
    }

    /**
     * 设置加载更多回调接口
     */
    public void setOnLoadMoreCallback(OnLoadMoreCallback loadMoreCallback)
    {
        this.loadMoreCallback = loadMoreCallback;
        // A non-null callback enables loading more, and null disables it.
        setCanLoadMore(loadMoreCallback != null);
    }

    /**
     * 设置是否可以加载更多
     */
    @Override
    public void setCanLoadMore(boolean canLoadMore)
    {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l)
    {
        // Only stores the listener, so the internal scroll listener set in initView is never
        // replaced.
        this.scrollListener = l;
    }

    public static interface OnLoadMoreCallback
    {
        void onLoadMore();
    }
}
