/*
 * A ListView that keeps one LoadMoreView as its footer and asks an OnLoadMoreListener for more
 * items when the user scrolls to the end or taps the footer. The view registers itself as its own
 * scroll listener. A listener passed to setOnScrollListener is stored and called after the load
 * check rather than replacing it. The footer's progress-bar visibility is the only loading flag: a
 * request goes out only while the footer exists and is not showing progress, and callers switch it
 * with setLoading. Headers are tracked weakly so that context menus for views inside them can be
 * suppressed.
 */
package com.vallenix.android.tutorcommon.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.WeakHashMap;

public class ListViewWithLoadMore extends ListView implements AbsListView.OnScrollListener, ILoadMore
{   
    private OnLoadMoreListener loadMoreListener;
    protected OnScrollListener scrollListener;
    private LoadMoreView loadMoreView;
    /**
     * Header views added through addHeaderView; the values are only a marker, and weak keys let a
     * header that is no longer referenced elsewhere drop out without explicit cleanup.
     */
    private WeakHashMap<View, Object> headerRef = new WeakHashMap<View, Object>();

    public ListViewWithLoadMore(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ListViewWithLoadMore(Context context)
    {
        super(context);
        init();
    }

    protected void init()
    {
        // Goes to the superclass because this class's own setOnScrollListener only stores the
        // outer listener, so calling it here would never register the load check.
        super.setOnScrollListener(this);
    }

    // make sure the load more footer exists before the adapter is set
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // setLoading(false) creates and adds the footer when none exists, so the footer is already
        // present when ListView takes the adapter.
        if (getLoadMoreView() == null)
        {
            setLoading(false);
        }
        super.setAdapter(adapter);
    }

    private void addLoadMoreView(LoadMoreView loadMoreView)
    {
        // Only one footer is kept: an existing one is removed before the new one is stored.
        if (getLoadMoreView() != null)
        {
            removeLoadMoreView();
        }
        this.loadMoreView = loadMoreView;
        innerAddLoadMoreView(loadMoreView);
        // Tapping the footer goes through the same guard as reaching the end by scrolling.
        loadMoreView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                innerLoadMore();
            }
        });
        // A new footer starts in the loading state; the caller, setLoading, then switches it to
        // the requested state.
        loadMoreView.setLoading(true);
    }

    /**
     * Overridable hook for how the footer is attached to the list.
     */
    protected void innerAddLoadMoreView(LoadMoreView loadMoreView)
    {
        addFooterView(loadMoreView);
    }

    private void removeLoadMoreView()
    {
        LoadMoreView loadMoreView = getLoadMoreView();
        if (loadMoreView != null)
        {
            ListAdapter adapter = getAdapter();
            // The detach, remove and reattach path runs only when getAdapter returns a plain
            // adapter rather than the HeaderViewListAdapter wrapper ListView uses when headers or
            // footers are present; re-setting the adapter goes through the setAdapter override
            // above.
            boolean usePadingEffect = adapter != null
                    && !(adapter instanceof HeaderViewListAdapter);
            if (usePadingEffect)
            {
                setAdapter(null);
                innerRemoveLoadMoreView(loadMoreView);
                setAdapter(adapter);
            }
            else
            {
                innerRemoveLoadMoreView(loadMoreView);
            }
        }
    }

    /**
     * Clearing the field makes getLoadMoreView return null, so the next setLoading inflates a
     * fresh footer.
     */
    protected void innerRemoveLoadMoreView(LoadMoreView loadMoreView)
    {
        removeFooterView(loadMoreView);
        this.loadMoreView = null;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener)
    {
        // Stores the outer listener instead of replacing this view as the registered one; both
        // scroll callbacks below forward to it.
        scrollListener = listener;
    }

    protected void innerLoadMore()
    {
        LoadMoreView loadMoreView = getLoadMoreView();
        // Nothing is sent with no footer (after hideLoadMore), while the footer shows progress, or
        // with no listener. This method does not set the loading state itself, so until
        // setLoading(true) is called, each scroll callback at the end of the list calls onLoadMore
        // again.
        if (loadMoreView != null && !loadMoreView.isLoading() && loadMoreListener != null)
        {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void setLoading(boolean loading)
    {
        // Calling this after hideLoadMore brings the footer back, which is how showLoadMore works.
        if (getLoadMoreView() == null)
        {
            addLoadMoreView(LoadMoreView.inflate(LayoutInflater.from(getContext())));
        }
        // Example: with no footer, setLoading(false) inflates one (added in the loading state),
        // sees isLoading true and switches it to the load-more text; setLoading(true) in the same
        // case leaves it loading.
        if (loading)
        {
            if (!isLoading())
            {
                getLoadMoreView().setLoading(true);
            }
        }
        else
        {
            if (isLoading())
            {
                getLoadMoreView().setLoading(false);
            }
        }
    }

    /**
     * remove the load more view
     */
    @Override
    public void hideLoadMore()
    {
        removeLoadMoreView();
    }

    /**
     * show the load more view
     */
    public void showLoadMore(boolean loading)
    {
        setLoading(loading);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollListener != null)
        {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        // Forwarding to the outer listener happens whether or not a request was sent.
        if (canLoadMore(firstVisibleItem, visibleItemCount, totalItemCount))
        {
            innerLoadMore();
        }
        if (scrollListener != null)
        {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    protected boolean canLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // True once the last visible position reaches the item count, which includes headers and
        // the footer. Example: first 10, 5 visible, 15 total gives 15 >= 15, so a request fires;
        // with 16 total it does not. An empty list (0, 0, 0) also passes.
        return (firstVisibleItem + visibleItemCount) >= totalItemCount;
    }

    public boolean isLoading()
    {
        LoadMoreView loadMoreView = getLoadMoreView();
        // The loading state lives only in the footer's progress bar, so without a footer this is
        // false.
        return loadMoreView != null && loadMoreView.isLoading();
    }

    public boolean hasOnLoadMoreListener()
    {
        return loadMoreListener != null;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }

    protected LoadMoreView getLoadMoreView()
    {
        return loadMoreView;
    }

    @Override
    public void addHeaderView(View header, Object data, boolean isSelectable)
    {
        super.addHeaderView(header, data, isSelectable);
        // Remembers the header so that showContextMenuForChild can recognise views inside it.
        headerRef.put(header, FLAG);
    }

    private static final Object FLAG = new Object();

    // 头部视图中的子视图不弹出上下文菜单
    private boolean isInHeaderView(View v)
    {
        // A view counts as inside a header when looking up its id in that header finds the same
        // instance, so a view elsewhere that shares an id with a header view does not match.
        for (View headerView : headerRef.keySet())
        {
            View view = headerView.findViewById(v.getId());
            if (view == v)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean showContextMenuForChild(View originalView)
    {
        // Returning false stops the request here, so no context menu opens for header children.
        return isInHeaderView(originalView) ? false : super.showContextMenuForChild(originalView);
    }

    public void scrollToTop()
    {
        // Posted to the view's message queue, so the selection runs after the current call returns
        // rather than immediately.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setSelection(0);
            }
        });
    }
}
