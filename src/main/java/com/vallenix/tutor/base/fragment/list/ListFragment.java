/*
 * Shows a paged list whose loading, empty and error states appear as a footer view inside the list
 * rather than as whole-page panels. setupBody builds the list view and adapter, and onViewCreated
 * then creates and attaches the presenter and, unless disabled, starts a refresh. The presenter
 * reports back through showItems, setLoadingMore, showError and showEmpty. Each result first calls
 * showContent, which ends both spinners and removes the old state footer. Pull-down, scrolling to
 * the end, the footer's reload button and onRetry each send a request back to the presenter.
 */
package com.vallenix.tutor.base.fragment.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.tutor.base.fragment.stateful.RequestStateFragment;
import com.vallenix.tutor.base.mvp.list.ListContract;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.legacy.widget.ListView;
import com.bramenia.tutor.infra.ui.res.R;
import com.bramenia.tutor.infra.widget.list.view.ListStateView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 列表Fragment,可刷新，加载更多
 *
 * @param <ListItem> 列表item对象类型
 */
@Deprecated
public abstract class ListFragment<ListItem> extends RequestStateFragment
        implements AdapterView.OnItemClickListener, ListContract.ListViewContract<ListItem>,
        ListView.OnLoadMoreListener, ListView.OnRefreshListener {

    /**
     * Stays true until the first result of any kind arrives; showListError reads it so the first
     * failure shows only the error footer, with no error toast on top.
     */
    private boolean listFirstLoad = true;
    private ListView listView;
    private ListStateView stateView;
    /**
     * Built once by createAdapter and kept in this field, so a recreated view gets the same
     * adapter instance back.
     */
    public ListDataAdapter adapter;
    protected ListContract.ListPresenterContract<ListItem> presenter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is attached before refresh is called, so its callbacks reach this view.
        presenter = createPresenter();
        presenter.attachView(this);
        if (shouldAutoLoad()) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before super tears the views down, so the presenter stops calling into a
        // destroyed list.
        presenter.detachView(this);
        super.onDestroyView();
    }


    @Override
    protected void setupBody(View view) {
        super.setupBody(view);

        listView = createListView();
        // Must follow the listView assignment, because setRefreshable does nothing while listView
        // is null.
        setRefreshable(isPullRefreshEnabled());
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setDivider(null);
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        presenter.refresh();
    }

    protected abstract View getItemView(ListDataAdapter adapter, int position, View convertView, ViewGroup parent);

    /**
     * Returning false disables a row whatever the adapter decides; returning true leaves the
     * decision to the adapter's own isEnabled.
     */
    protected boolean isItemEnabled(ListDataAdapter adapter, int position) {
        return true;
    }


    /**
     * 创建MVP中的P层
     */
    protected abstract ListContract.ListPresenterContract<ListItem> createPresenter();

    /**
     * Returning false means nothing loads until the user pulls down or onRetry runs.
     */
    protected boolean shouldAutoLoad() {
        return true;
    }
    /**
     * 创建List对象
     */
    protected abstract ListView createListView();

    /**
     * list是否刷新
     * 若无需下拉刷新功能,重载后返回false即可
     */
    protected boolean isPullRefreshEnabled() {
        return true;
    }


    /**
     * 创建ListView的Adapter
     */
    protected ListDataAdapter createAdapter() {
        // Returns the existing adapter when one is already set, so a new list view keeps the same
        // adapter and its items.
        if (adapter == null) {
            adapter = new ListDataAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Every row view comes from the subclass through getItemView, with this
                    // adapter passed in so the subclass can read its items.
                    return getItemView(this, position, convertView, parent);
                }

                @Override
                public boolean isEnabled(int position) {
                    if (!isItemEnabled(this, position)) {
                        return false;
                    }
                    return super.isEnabled(position);
                }
            };
        }
        return adapter;
    }

    /**
     * A pull-down sends the same loadIfNeeded(false) call that the state footer's reload button
     * sends.
     */
    @Override
    public void onRefresh() {
        // The attached presenter in the field handles each call.
        presenter.loadIfNeeded(false);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showItems(List<ListItem> items, boolean hasMore, boolean replace) {
        // Ends the refresh and load-more spinners and removes any state footer before the new
        // items are shown.
        showContent();
        // replace swaps out the whole item set, while otherwise the page is upserted into the
        // existing items. For example, replace=true with an empty list empties the adapter, and
        // the empty footer follows.
        if (replace) {
            adapter.setItems((List) items);
        } else {
            adapter.upsertItems((List) items);
        }

        // Emptiness is checked after the merge, so an empty page appended to existing items still
        // leaves the load-more footer in charge.
        if (adapter.isEmpty()) {
            showListEmpty();
        } else {
            updateLoadMoreState(hasMore);
        }
        listFirstLoad = false;
    }

    @Override
    public void setLoadingMore(boolean success) {
        showContent();

        // A failed page shows a footer with reload text plus the default error toast; the items
        // already shown stay in place.
        if (!success) {
            listView.showLoadMoreFailed(ResourceUtils.getString3(R.string.tutor_network_error_click_reload));
            ApiErrorHelper.showDefaultError();
        } else if (adapter.isEmpty()) {
            showListError();
        } else {
            ApiErrorHelper.showDefaultError();
        }
        listFirstLoad = false;
    }

    @Override
    public void showLoading() {
        // Shows the content panel first, so the loading spinner appears as a list footer instead
        // of on the full-page loading view.
        showContent();

        showState(ListStateView.State.LOADING);
    }

    /**
     * Left empty because the next result callback calls showContent, which replaces the loading
     * footer.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // Uses the page-level empty panel from the parent class, not the list's empty footer.
        super.showEmpty();
        listFirstLoad = false;
    }

    @Override
    public void showError() {
        showListError();
        listFirstLoad = false;
    }

    /**
     * Sets both refresh flags together. Before setupBody has created the list, the call does
     * nothing.
     */
    protected void setRefreshable(boolean refreshable) {
        if (listView != null) {
            listView.setDisableRefresh(!refreshable);
            listView.setCanRefresh(refreshable);
        }
    }

    @Override
    public void showContent() {
        // Called at the start of every result callback, so a stale spinner or state footer never
        // survives a new result.
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.removeFooterView(stateView);
        super.showContent();
    }

    @Override
    public boolean hasItems() {
        // Reports whether the adapter currently holds any items.
        return !adapter.isEmpty();
    }

    protected void updateLoadMoreState(boolean hasMore) {
        // Turns pull-down back on, which showListError may have switched off.
        setRefreshable(isPullRefreshEnabled());
        listView.setCanLoadMore(hasMore);
        // When hasMore is false, scrolling to the end stops loading and a "no more" footer is
        // shown.
        if (!hasMore) {
            listView.showNoMoreFooter(ResourceUtils.getString3(R.string.tutor_no_more_to_load));
        }
    }

    protected String getListEmptyText() {
        return "";
    }

    private ListStateView getStateView() {
        // Created once and then reused. showState removes it and adds it back each time, instead
        // of building a new view.
        if (stateView == null) {
            stateView = createStateView();
            stateView.setReloadListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The reload button puts the loading footer in place before it asks the
                    // presenter to load.
                    showLoading();
                    presenter.loadIfNeeded(false);
                    return Unit.INSTANCE;
                }
            });
            updateStateViewHeight();
        }
        return stateView;
    }

    protected ListStateView createStateView() {
        return new ListStateView(getActivity());
    }

    protected int getListEmptyImageResId() {
        return 0;
    }

    protected void showListError() {
        // Pull-down stays off while the error footer is shown, so the footer's reload button is
        // the way to retry.
        setRefreshable(false);
        showState(ListStateView.State.ERROR);
        // The toast appears only after some earlier result, and the first failure shows the footer
        // alone.
        if (!listFirstLoad) {
            ApiErrorHelper.showDefaultError();
        }
    }

    protected void showListEmpty() {
        // Unlike the error state, the empty state keeps pull-down on when the subclass allows it.
        setRefreshable(isPullRefreshEnabled());
        showState(ListStateView.State.EMPTY);
        getStateView().setEmptyContent(getListEmptyImageResId(), getListEmptyText());
    }

    private void showState(ListStateView.State state) {
        // Load-more is switched off and its views hidden so they don't stack under the state
        // footer.
        listView.setCanLoadMore(false);
        listView.hideLoadMoreViews();
        ListStateView stateView = getStateView();
        stateView.setState(state);
        updateStateViewHeight();
        // Removing before adding keeps the single state view attached once. Passing false to
        // addFooterView makes the footer unselectable.
        listView.removeFooterView(stateView);
        listView.addFooterView(stateView, null, false);
    }

    private void updateStateViewHeight() {
        if (stateView == null || listView == null) {
            return;
        }
        // Sizes the state view to the list's height so it fills the visible area. Before the first
        // layout the height is 0, so the sizing waits for the next layout change.
        if (listView.getHeight() > 0) {
            stateView.setViewHeight(getListHeight(), 0);
        } else {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself, so the sizing runs once per call and does not
                    // repeat on every later layout.
                    listView.removeOnLayoutChangeListener(this);
                    stateView.setViewHeight(getListHeight(), 0);
                }
            });
        }
    }

    protected int getListHeight() {
        return listView.getHeight();
    }

    /**
     * 滚至首位
     */
    protected void scrollToTop() {
        if (listView == null || listView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Far down the list the jump is instant, and near the top it scrolls smoothly. For
        // example, first visible row 25 jumps with setSelection(0), while row 4 scrolls.
        if (listView.getFirstVisiblePosition() > 10) {
            listView.setSelection(0);
        } else {
            listView.smoothScrollToPosition(0);
        }
    }
}
