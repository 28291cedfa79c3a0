/*
 * Shows a list that is loaded page by page with a cursor. setupView connects the list and the
 * pull-to-refresh view to this fragment as refresh and load-more listener, then starts onRefresh
 * when the adapter is empty. onRefresh and onLoadMore both go through loadPage, which calls the
 * subclass's loadData with the current cursor and page size. handleResponse reads the next cursor
 * and the more-pages flag from the response, asks parseData for the items, and either replaces
 * them in the adapter (refresh) or upserts them (load more). The fields hasMore, cursor and
 * firstLoad carry state between these calls, and only one of the loading, list or empty/error
 * views is shown at a time.
 */
package com.vallenix.tutor.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Request;
import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.legacy.widget.ListView;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.infra.ui.base.R;
import com.zensazo.android.common.app.env.Logger2;

import java.util.Iterator;
import java.util.List;

@Deprecated
public abstract class TutorLoadListFragment extends PresenterFragment   implements ListView.OnLoadMoreListener, ListView.OnRefreshListener{

    protected PullRefreshView refreshView;
    public ListView listView;
    private View loadingView;
    protected ListDataAdapter adapter;

    /**
     * Starts true so the first load-more is allowed. It is cleared when a response reports no
     * further pages and set again by onRefresh.
     */
    private boolean hasMore = true;
    /**
     * Stays true until the first response or load error has been handled. showLoadFailed uses it
     * to skip the default error message on the very first failure.
     */
    private boolean firstLoad = true;
    /**
     * Holds the endCursor of the last parsed Range. onRefresh sets it to null so that the first
     * page is requested without a cursor.
     */
    private String cursor;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * The layout must provide tutor_loading, tutor_empty (a PullRefreshView) and tutor_list,
     * because setupView casts and uses these views without null checks.
     */
    protected int getLayoutResId() {
        return R.layout.tutor_fragment_page_list;
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);

        // The title view is optional. When it exists, tapping it scrolls the list back to the top.
        View titleText = findViewById2(R.id.titleText);
        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });
        }

        loadingView = view.findViewById(R.id.tutor_loading);
        refreshView = (PullRefreshView)view.findViewById(R.id.tutor_empty);
        listView = (ListView) view.findViewById(R.id.tutor_list);
        listView.setOnRefreshListener(this);
        refreshView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // The adapter survives view recreation. If it still holds items, the list is shown again
        // without reloading.
        if (adapter == null) {
            adapter = createAdapter();
        }
        listView.setAdapter(adapter);
        listView.setCanLoadMore(true);

        // An empty adapter means nothing has been shown yet, so the loading view appears. If
        // refreshDelay returns true, nothing here starts the first load.
        if (adapter.isEmpty()) {
            showLoading();
            if (!refreshDelay()) {
                onRefresh();
            }
        } else {
            showListView();
            if (!hasMore) {
                showNoMoreView();
            }
        }
    }

    protected void scrollToTop() {
        if (listView == null || listView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Past the tenth row the list jumps straight to the top instead of animating the whole
        // distance.
        if (listView.getFirstVisiblePosition() > 10) {
            listView.setSelection(0);
        } else {
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Subclasses return true to suppress the automatic first refresh in setupView.
     */
    protected boolean refreshDelay() {
        return false;
    }

    protected ListDataAdapter createAdapter() {
        return new ListDataAdapter();
    }

    /**
     * The returned list must be non-null and support iterator removal, because handleResponse
     * strips null entries from it in place.
     */
    protected abstract List<? extends Object> parseData(ApiResponse entity);

    /**
     * The refresh flag decides which progress indicator each callback finishes and whether the
     * items replace the adapter's contents or are added to them.
     */
    private void loadPage(String cursor, int count, final boolean refresh) {
        loadData(cursor, count, new BaseApi.Listener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse apiResponse) {
                try {
                    handleResponse(apiResponse, refresh);
                } catch (Exception e) {
                    Logger2.error(TutorLoadListFragment.this, "onResponse : ", e);
                    onFailure(request, new NetApiException());
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException error) {
                if (refresh) {
                    stopRefreshing();
                } else {
                    listView.finishLoadMore();
                }
                // When nothing is on screen yet, the whole page becomes the error view. Otherwise
                // the existing items stay and only the footer changes to a tap-to-reload message.
                if (adapter == null || adapter.isEmpty()) {
                    showLoadError();
                } else {
                    ApiErrorHelper.showApiError(error);
                    showNetworkErrorView();
                }
            }
        });
    }

    protected View showNetworkErrorView() {
        // Auto load-more is turned off so that further scrolling does not keep retrying. A later
        // successful load-more in handleResponse turns it back on.
        listView.setAutoLoadMore(false);
        return listView.setFooterMessage(ResourceUtils.getString3(R.string.tutor_network_error_click_reload));
    }

    protected View showNoMoreView() {
        return listView.setFooterMessageNonClickable(getNoMoreText());
    }

    protected abstract void loadData(String cursor, int count, BaseApi.Listener<ApiResponse> listener);

    /**
     * Number of items asked for per page. This count is passed to loadData together with the
     * cursor.
     */
    protected int getPageSize() {
        return 20;
    }

    private void handleResponse(ApiResponse entity, boolean refresh) {
        // The cursor is read from the same payload that parseData receives. If no range is found,
        // the old cursor stays.
        Range range = GsonHelper.fromJson5(entity.data, Range.class);
        if (range != null) {
            cursor = range.endCursor;
        }

        List<? extends Object> leaves = parseData(entity);
        // Null entries are removed in place, so parseData must return a list that supports
        // removal.
        Iterator<? extends Object> it = leaves.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
        if (refresh) {
            adapter.setItems(leaves);
            stopRefreshing();
        } else {
            adapter.upsertItems(leaves);
            listView.finishLoadMore();
            listView.setAutoLoadMore(true);
        }

        // A missing Range counts as the last page, as does an endCursor of "0". For example,
        // endCursor "0" shows the no-more footer and disables load-more.
        if (leaves != null && range != null && range.hasMore()) {
            hasMore = true;
            listView.setCanLoadMore(true);
        } else {
            showNoMoreView();
            listView.setCanLoadMore(false);
            hasMore = false;
            listView.finishLoadMore();
        }

        // Visibility depends on the adapter's total count after the merge, not on this page alone.
        // A load-more that returns an empty page therefore keeps the list visible.
        if (adapter == null || adapter.getCount() == 0) {
            showEmptyView();
        } else {
            showListView();
        }
        firstLoad = false;
    }

    @Override
    public void onLoadMore() {
        // When no pages remain, the load-more is ended right away and the no-more footer is shown
        // again without any request.
        if (hasMore) {
            loadPage(cursor, getPageSize(), false);
        } else {
            listView.finishLoadMore();
            showNoMoreView();
        }
    }

    @Override
    public void onRefresh() {
        Logger2.debug(this, "on refresh");
        // Clearing the cursor restarts paging from the first page. The cursor argument is
        // therefore always null here.
        hasMore = true;
        cursor = null;
        loadPage(cursor, getPageSize(), true);
    }

    protected void stopRefreshing() {
        listView.finishRefresh();
        refreshView.finishRefresh();
    }

    protected void showLoading() {
        Logger2.debug(this, "show loading");
        ViewUtils.hideView(listView, false);
        ViewUtils.hideView(refreshView, false);
        ViewUtils.showView(loadingView, false);

        loadingView.bringToFront();
    }

    protected void showListView() {
        Logger2.debug(this, "show listview");
        ViewUtils.showView(listView, listView.getVisibility() == View.GONE);
        ViewUtils.hideView(loadingView, false);
        ViewUtils.hideView(refreshView, false);
    }

    protected final void showEmptyView() {
        ViewUtils.showView(refreshView, false);
        ViewUtils.hideView(loadingView, false);
        ViewUtils.hideView(listView, false);
        // Removes any retry listener that showLoadFailed attached earlier, so a plain empty page
        // does not reload on tap. showLoadError sets the listener again after this call.
        this.refreshView.setOnClickListener(null);

        if (refreshView instanceof PullRefreshView) {
            View contentView = refreshView.getContentView();
            contentView.setOnClickListener(null);
            showEmpty(contentView);
        }
    }

    protected void showEmpty(View view) {
        ViewUtils.setText(view, R.id.tutor_empty_text, getEmptyHint());
    }

    /**
     * Builds the empty page first, then turns its content view into a tap-to-retry error view.
     */
    protected final void showLoadError() {
        showEmptyView();
        if (refreshView instanceof PullRefreshView) {
            showLoadFailed(refreshView.getContentView());
        }
        firstLoad = false;
    }

    protected void showLoadFailed(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view shows the loading view and restarts paging from the first
                // page.
                showLoading();
                onRefresh();
            }
        });
        ApiErrorHelper.updateErrorTextAndImage(view);
        // firstLoad is still true during the first failure, because showLoadError clears it only
        // after this call. The default error is therefore shown only for later failures.
        if (!firstLoad)
            ApiErrorHelper.showDefaultError();
    }

    /**
     * 获取列表view没有更多数据时候的提示文字
     */
    protected String getNoMoreText() {
        return ResourceUtils.getString3(R.string.tutor_no_more_to_load);
    }

    /**
     * 获取列表为空时的提示文字
     */
    protected String getEmptyHint() {
        return ResourceUtils.getString3(R.string.tutor_no_content);
    }


    /**
     * Cursor pair parsed from the response's data field. Only endCursor is read here.
     */
    private static class Range extends BaseData {
        String endCursor;
        String startCursor;

        /**
         * Only an endCursor of exactly "0" marks the last page, so a null endCursor still counts
         * as having more.
         */
        public boolean hasMore() {
            return !TextUtils.equals(endCursor, "0");
        }
    }
}
