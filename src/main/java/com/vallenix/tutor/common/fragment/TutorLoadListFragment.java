/*
 * Base fragment for a cursor-paged list with pull-to-refresh, load-more, a loading view and an
 * empty view. Subclasses supply requestPage to fetch a page and loadItems to extract its rows;
 * each request is wrapped in a DataCallback. onPageLoaded applies a page response: it stores the
 * new end cursor, replaces the adapter's items on refresh or appends them on load-more, and
 * decides whether more pages remain. The cursor and canLoadMore fields are shared state: onRefresh
 * resets them, onPageLoaded advances them, and onLoadMore reads them. Each show method makes one
 * of the list, loading and empty views visible and hides the other two.
 */
package com.vallenix.tutor.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.adapter.ListAdapter;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.common.netapi.ApiResponse;
import com.vallenix.tutor.common.netapi.BaseApi.ApiCallback;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.common.widget.ListView;
import com.vallenix.tutor.common.widget.PullRefreshView;

import java.util.List;

/**
 * 默认使用ListAdapter.
 */
@Deprecated
public abstract class TutorLoadListFragment extends BaseFragment2
        implements ListView.OnLoadMoreListener, ListView.OnRefreshListener {
    public ListAdapter adapter;
    public ListView listView;
    PullRefreshView emptyView;
    /**
     * End cursor of the last loaded page; null asks for the first page.
     */
    String cursor;

    private View loadingView;
    /**
     * Set to false once a page signals the end of the list; onViewCreated reads it to restore the
     * no-more footer, and onLoadMore reads it to skip the request.
     */
    boolean canLoadMore = true;

    public TutorLoadListFragment() {
    }

    @Override
    public int getLayoutId() {
        return TutorResources.LayoutIds.tutor_fragment_page_list;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, View contentView,
                                    Bundle savedInstanceState) {
        super.onViewCreated(inflater, contentView, savedInstanceState);

        loadingView = contentView.findViewById(TutorResources.ViewIds.tutor_loading);
        emptyView = (PullRefreshView)contentView.findViewById(TutorResources.ViewIds.tutor_empty);
        listView = (ListView)contentView.findViewById(TutorResources.ViewIds.tutor_list);

        listView.setOnRefreshListener(this);
        emptyView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // The adapter outlives view recreation, so existing rows are shown again without a new
        // request.
        if (adapter == null) {
            adapter = createAdapter();
        }
        listView.setAdapter(adapter);
        listView.setCanLoadMore(true);

        // With an empty adapter the loading view is shown and a first refresh starts at once,
        // unless isEmptyStateEnabled returns true, in which case no request is made here.
        if (adapter.isEmpty()) {
            showLoading();
            if (!isEmptyStateEnabled()) {
                onRefresh();
            }
        } else {
            showListView();
            // Re-adds the footer when an earlier page already ended the list.
            if (!canLoadMore) {
                addNoMoreFooter();
            }
        }
    }

    @Override
    protected void onNavbarItemClicked(View v) {
        int id = v.getId();
        if (id == TutorResources.ViewIds.tutor_navbar_title) {
            if (listView != null && listView.getVisibility() == View.VISIBLE) {
                // When the list is far from the top, it jumps straight to row 0 instead of running
                // a long smooth scroll; within 10 rows it animates.
                if (listView.getFirstVisiblePosition() > 10) {
                    listView.setSelection(0);
                } else {
                    listView.smoothScrollToPosition(0);
                }
            }
        } else {
            super.onNavbarItemClicked(v);
        }
    }

    /**
     * 是否需要提供空白状态
     */
    public boolean isEmptyStateEnabled() {
        return false;
    }

    public ListAdapter createAdapter() {
        return new ListAdapter();
    }

    /**
     * Requests the list's source page.
     * @param cursor get items after cursor position
     * @param apiCallback request callback
     */
    public abstract void requestPage(String cursor, ApiCallback<ApiResponse> apiCallback);

    public abstract List<? extends Object> loadItems(ApiResponse response);

    /**
     * Loads the list data.
     */
    private void loadData(String cursor, final boolean isRefresh) {
        requestPage(cursor, new DataCallback(this, isRefresh));
    }

    private View addNoMoreFooter() {
        return listView.setFooterText(getNoMoreText());
    }

    @Override
    public final void onLoadMore() {
        // With no more pages left, the spinner is stopped and the footer is shown instead of
        // issuing a request.
        if (canLoadMore) {
            loadData(cursor, false);
        } else {
            listView.stopLoadMore();
            addNoMoreFooter();
        }
    }

    /**
     * Load the data from scratch again.
     */
    @Override
    public final void onRefresh() {
        (new Object[1])[0] = "on refresh";
        // Resets paging so the next request asks for the first page and its result replaces all
        // items.
        canLoadMore = true;
        cursor = null;
        loadData(cursor, true);
    }

    protected final void stopRefreshing() {
        // Stops the spinner on both views, since a pull on either of them can start onRefresh.
        listView.stopRefresh();
        emptyView.refreshLayout.stopRefresh();
    }

    protected final void showLoading() {
        (new Object[1])[0] = "show loading";
        TextViewUtil.hide(listView, false);
        TextViewUtil.hide(emptyView, false);
        TextViewUtil.show(loadingView, false);
        loadingView.bringToFront();
    }

    public void showListView() {
        (new Object[1])[0] = "show listview";
        TextViewUtil.show(listView, listView.getVisibility() == View.GONE);
        TextViewUtil.hide(loadingView, false);
        TextViewUtil.hide(emptyView, false);
    }

    public final void showEmptyState() {
        TextViewUtil.show(emptyView, false);
        TextViewUtil.hide(loadingView, false);
        TextViewUtil.hide(listView, false);
        emptyView.setOnClickListener(null);
        if (emptyView instanceof PullRefreshView) {
            View contentView = ((PullRefreshView)emptyView).getContentView();
            contentView.setOnClickListener(null);
            showEmpty(contentView);
        }
    }

    public void showEmpty(View contentView) {
        TextViewUtil.setText(contentView, TutorResources.ViewIds.tutor_empty_text, getEmptyText());
        ViewHelper.setImage(contentView, TutorResources.ViewIds.tutor_empty_image, 0, 0);
    }

    public void showLoadFailed(View contentView) {
        // Clicking the content area triggers a retry through RetryClickListener.
        contentView.setOnClickListener(new RetryClickListener(this));
        TextViewUtil.setLoadFailedText(contentView, TutorResources.ViewIds.tutor_empty_text);
    }

    public String getNoMoreText() {
        return "没有更多了";
    }

    public String getEmptyText() {
        return ResourceUtils.getString(TutorResources.StringIds.tutor_no_content);
    }

    // Applies a loaded page to the adapter and updates the load-more state.
    static void onPageLoaded(TutorLoadListFragment fragment, ApiResponse response, boolean isRefresh) {
        // When response.cursor does not parse, the old cursor is kept and range stays null, which
        // also ends paging below.
        Range range = JsonHelper.fromJson(response.cursor, Range.class);
        if (range != null) {
            fragment.cursor = range.endCursor;
        }
        List list = fragment.loadItems(response);
        if (isRefresh) {
            fragment.adapter.setItems(list);
            fragment.stopRefreshing();
        } else {
            fragment.adapter.addItems(list);
            fragment.listView.stopLoadMore();
        }
        // More pages are assumed only when this page had at least 20 rows and endCursor is not
        // "0". For example, 20 rows with endCursor "40" keeps load-more on, while 19 rows,
        // endCursor "0" or a null list turns it off.
        if (list != null && list.size() >= 20 && range != null && range.hasMore()) {
            fragment.canLoadMore = true;
            fragment.listView.setCanLoadMore(true);
        } else {
            fragment.addNoMoreFooter();
            fragment.listView.setCanLoadMore(false);
            fragment.canLoadMore = false;
            fragment.listView.stopLoadMore();
        }
        // Visibility follows the adapter's total after the merge, so an empty load-more page keeps
        // the earlier rows on screen.
        if (fragment.adapter != null && fragment.adapter.getCount() != 0) {
            fragment.showListView();
        } else {
            fragment.showEmptyState();
        }
    }

    private static class Range extends BaseData {
        String startCursor;
        String endCursor;

        public boolean hasMore() {
            // TextUtils.equals treats null and "0" as different, so a null endCursor counts as
            // having more.
            return !TextUtils.equals(endCursor, "0");
        }
    }
}
