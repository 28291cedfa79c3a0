/*
 * A ListView that adds a LoadMoreView footer and calls an OnLoadMoreListener when the user taps
 * the footer or scrolls to the end of the list. It registers itself as its own scroll listener,
 * keeps any listener set by callers in scrollListener, and forwards every callback to it. The
 * footer's progress visibility is the loading flag. While the footer shows loading, no further
 * requests fire, so the owner must turn loading off after each load to allow the next one. It also
 * blocks context menus for views inside the headers it has recorded.
 */
package com.vallenix.android.common.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Set;
import java.util.WeakHashMap;

public class ListViewWithLoadMore extends ListView implements AbsListView.OnScrollListener, ILoadMore
{
    /**
     * Placeholder value, because headerRef is used only as a weak set of header views.
     */
    private static final Object FLAG = new Object();
    protected AbsListView.OnScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    /**
     * Weak keys let header views be garbage-collected without being removed here.
     */
    private WeakHashMap<View, Object> headerRef
            = new WeakHashMap<View, Object>();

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
        // Registers on the superclass directly, because the overridden setOnScrollListener only
        // stores the caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // 第一次setAdapter时如果没有加载更多功能，自动隐藏加载更多的loading
        if (getLoadMoreView() == null)
        {
            // When no footer is attached, this inflates one and sets it idle before the adapter is
            // set, so the footer is in place for the adapter and reaching the end can fire a
            // request at once.
            setLoading(false);
        }

        super.setAdapter(adapter);
    }

    private void addLoadMoreView(LoadMoreView loadMoreView)
    {
        // Replaces any existing footer, so at most one is attached.
        if (getLoadMoreView() != null)
        {
            removeLoadMoreView();
        }

        this.loadMoreView = loadMoreView;
        // add footerview
        innerAddLoadMoreView(loadMoreView);

        // 触底自动加载一页，或点击加载
        loadMoreView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps go through the same guard as scroll-triggered loads, so a tap while loading
                // does nothing.
                innerLoadMore();
            }
        });

        // 默认显示加载状态
        loadMoreView.setLoading(true);
    }

    /**
     * Overridable hook for attaching the footer; the default adds it as a list footer.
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
            // With no adapter, or one already wrapped as a HeaderViewListAdapter, the footer is
            // removed directly; otherwise the adapter is detached while the footer is removed and
            // then set again.
            if (adapter == null || adapter instanceof HeaderViewListAdapter)
            {
                innerRemoveLoadMoreView(loadMoreView);
            }
            else
            {
                setAdapter(null);
                innerRemoveLoadMoreView(loadMoreView);
                setAdapter(adapter);
            }
        }
    }

    protected void innerRemoveLoadMoreView(LoadMoreView loadMoreView)
    {
        removeFooterView(loadMoreView);
        // Clearing the field makes the next setLoading inflate and attach a fresh footer.
        this.loadMoreView = null;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l)
    {
        // Only stores the caller's listener, so this view stays the registered one and load-more
        // detection keeps running; both scroll callbacks forward to it.
        scrollListener = l;
    }

    /**
     * 加载更多的实现
     */
    protected void innerLoadMore()
    {
        LoadMoreView loadMoreView = getLoadMoreView();
        // Fires only when a footer is attached, a listener is set and the footer is not loading.
        // This method does not set loading itself, so the listener is expected to call
        // setLoading(true); otherwise each further onScroll at the end sends another request.
        if (loadMoreView != null && !loadMoreView.isLoading() && loadMoreListener != null)
        {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void setLoading(boolean loading)
    {
        if (getLoadMoreView() == null)
        {
            // A new footer starts in loading state, and the branches below then apply the
            // requested state. For example, setLoading(false) on a list with no footer inflates
            // one, shows loading, then switches it to idle.
            addLoadMoreView(LoadMoreView.inflate(LayoutInflater.from(getContext())));
        }

        if (loading)
        {
            // 正在设置加载状态
            if (!isLoading())
            {
                getLoadMoreView().setLoading(true);;
            }
        }
        else
        {
            // 正在取消加载状态
            if (isLoading())
            {
                getLoadMoreView().setLoading(false);;
            }
        }
    }

    @Override
    public void hideLoadMore()
    {
        removeLoadMoreView();
    }

    public void showLoadMore(boolean loading)
    {
        // Same as setLoading, so it attaches the footer again if hideLoadMore removed it.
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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Checked before forwarding, so the caller's listener sees the scroll after any load
        // request.
        if (canLoadMore(firstVisibleItem, visibleItemCount, totalItemCount))
        {
            innerLoadMore();
        }

        if (scrollListener != null)
        {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 当且仅当true时触发加载更多请求
     *
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     * @return 是否可以加载更多
     */
    protected boolean canLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: first 5, visible 10 and total 15 give 15 >= 15, which is true. An empty list (0
        // + 0 >= 0) also passes, so the guards in innerLoadMore decide.
        return firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    public boolean isLoading()
    {
        LoadMoreView loadMoreView = getLoadMoreView();
        // The loading state lives only in the footer; with no footer it is false.
        return loadMoreView != null && loadMoreView.isLoading();
    }

    public boolean hasOnLoadMoreListener()
    {
        return this.loadMoreListener != null;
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
    public void addHeaderView(View v, Object data, boolean isSelectable)
    {
        super.addHeaderView(v, data, isSelectable);
        // Records the header so isInHeaderView can search it later.
        headerRef.put(v, FLAG);
    }

    private boolean isInHeaderView(View v)
    {
        Set<View> set = headerRef.keySet();
        for (View header:set)
        {
            // Looks the view up by its id inside each header and compares identity, so a different
            // view with the same id elsewhere does not match.
            View item = header.findViewById(v.getId());
            if (item == v)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean showContextMenuForChild(View originalView)
    {
        if (isInHeaderView(originalView))
        {
            // Returning false stops the context menu for views inside recorded headers.
            return false;
        }

        return super.showContextMenuForChild(originalView);
    }

    public void scrollToTop()
    {
        // Posted rather than run directly, so the selection applies after work already queued on
        // the view's thread.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setSelection(0); // 设置此ListView选中指定下标的条目
            }
        });
    }
}
