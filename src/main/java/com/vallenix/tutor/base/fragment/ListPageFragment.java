/*
 * Shows a presenter-driven, pageable list with pull-to-refresh, load-more, a loading overlay and
 * an empty/error view. onCreate gets the BaseListPresenter, and initViews wires the list and
 * refresh views to this fragment before starting the first load, either at once or after a delay.
 * The presenter answers through the ListViewCallback methods. Most of them lead into updateList,
 * which fills the adapter and picks what to show: content, the empty view, the network-error view,
 * a no-more hint or a load-more error. The firstLoad flag is shared between updateList and the
 * error path so that the error toast is skipped for the first failure.
 */
package com.vallenix.tutor.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.legacy.widget.ListView;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.infra.res.base.R;

import java.util.List;

@Deprecated
public abstract class ListPageFragment<T> extends PresenterFragment implements
        AdapterView.OnItemClickListener, BaseListPresenter.ListViewCallback<T>, ListView.OnLoadMoreListener,
        ListView.OnRefreshListener {

    /**
     * Built at field initialisation, so it posts to the looper of the thread that creates the
     * fragment, normally the main thread.
     */
    private Handler handler = new Handler();
    private Runnable loadRunnable;
    private ListView listView;
    private PullRefreshView refreshView;
    private View loadingView;
    // no error toast before the first result has been shown
    private boolean firstLoad = true;
    private BaseListPresenter<T> presenter;
    private ListDataAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, before initViews, because initViews may call presenter.load() right
        // away.
        presenter = getBaseListPresenter();
    }

    protected abstract BaseListPresenter<T> getBaseListPresenter();

    protected boolean shouldDelayLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return R.layout.tutor_fragment_page_list;
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view,
            Bundle savedInstanceState) {
        super.initViews(inflater, view, savedInstanceState);

        listView = (ListView) findViewById2(R.id.tutor_list);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setDivider(null);
        // The adapter lives as long as the fragment, so a rebuilt view gets the existing items
        // back instead of waiting for a new load.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        refreshView = (PullRefreshView) findViewById2(R.id.tutor_empty);
        refreshView.setOnRefreshListener(this);

        loadingView = findViewById2(R.id.tutor_loading);
        loadRunnable = new Runnable() {
            @Override
            public void run() {
                presenter.load();
            }
        };
        // The delay is the activity animation duration read from resources, so the load starts
        // after the transition.
        if (shouldDelayLoad()) {
            handler.postDelayed(loadRunnable, getResources().getInteger(
                    R.integer.tutor_activity_animation_duration));
        } else {
            loadRunnable.run();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a still-pending delayed load so presenter.load() is not run after destruction.
        handler.removeCallbacks(loadRunnable);
        super.onDestroy();
    }

    public ListDataAdapter getAdapter() {
        return adapter;
    }

    protected PullRefreshView getRefreshView() {
        return refreshView;
    }

    @Override
    public void showData(List<T> data) {
        updateList(data, listView.canLoadMore(), false);
    }

    @Override
    public void showDataWithMore(List<T> data, boolean hasMore) {
        updateList(data, hasMore, false);
    }

    @Override
    public void appendDataWithMore(List<T> data, boolean hasMore) {
        updateList(data, hasMore, false);
    }

    @Override
    public void appendData(List<T> data) {
        ApiErrorHelper.showDefaultError();
        updateList(data, listView.canLoadMore(), true);
    }

    @Override
    public void restoreData(List<T> data) {
        updateList(data, listView.canLoadMore(), true);
    }

    @Override
    public void showLoading() {
        if (listView != null) {
            listView.startRefreshing();
        }
    }

    @Override
    public void onLoadStart(String tip) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.bringToFront();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        showEmptyError();
    }

    /**
     * Pull-to-refresh is turned on here, so the empty view is refreshed by dragging. This is
     * unlike the network-error view, which uses a click instead.
     */
    public void showEmptyError() {
        // show refreshView over the list
        refreshView.setVisibility(View.VISIBLE);
        refreshView.bringToFront();
        refreshView.setOnClickListener(null);
        refreshView.finishRefresh();
        refreshView.setCanRefresh(true);

        View view = refreshView.getContentView();
        view.setOnClickListener(null);

        ((TextView) view.findViewById(R.id.tutor_empty_text)).setText(getStrings()
                .getEmptyText());
        // The image comes from the hints, and a value of 0 hides it (see setEmptyImage).
        setEmptyImage(view, getStrings().getEmptyImage());
        firstLoad = false;
    }

    @Override
    public void showError() {
        showNetworkError();
    }

    public void showNetworkError() {
        // show error view over the list
        refreshView.setVisibility(View.VISIBLE);
        refreshView.bringToFront();
        refreshView.setOnClickListener(null);
        // Pull-to-refresh is off here, so a retry happens only by clicking the content view. That
        // click first runs the onRetry hook, then presenter.load().
        refreshView.setCanRefresh(false);

        View view = refreshView.getContentView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
                presenter.load();
            }
        });

        ApiErrorHelper.updateErrorTextAndImage(view);
        // The toast appears only once something has been shown before. On the very first failure
        // only the error view appears.
        if (!firstLoad) {
            ApiErrorHelper.showDefaultError();
        }
        firstLoad = false;
    }

    protected void setEmptyImage(View view, int resId) {
        ImageView imageView = (ImageView) view.findViewById(R.id.tutor_empty_image);
        if (resId != 0) {
            imageView.setImageResource(resId);
            ViewUtils.showView(imageView, false);
        } else {
            imageView.setImageBitmap(null);
            ViewUtils.makeInvisible(imageView, false);
        }
    }

    /**
     * Ends all three refresh/load-more indicators first, so none stays spinning whatever branch
     * follows. The adapter is created lazily on the first result. Examples: empty data with
     * isError shows the network-error view, and without isError shows the empty view. Non-empty
     * data with hasMore false shows the no-more hint. Non-empty data with hasMore true and isError
     * shows the load-more error.
     */
    private void updateList(List<T> data, boolean hasMore, boolean isError) {
        listView.finishRefresh();
        listView.finishLoadMore();
        refreshView.finishRefresh();

        if (adapter == null) {
            adapter = createAdapter();
            listView.setAdapter(adapter);
        }

        adapter.setItems(data);
        if (adapter.isEmpty()) {
            if (isError) {
                showNetworkError();
            } else {
                showEmptyError();
            }

        } else {
            showContentView();
            listView.setCanLoadMore(hasMore);
            if (!hasMore) {
                showNoMore();
            }
            if (hasMore && isError) {
                showLoadMoreError();
            }
        }

        // Cleared on every result, so any later showNetworkError also shows the toast.
        firstLoad = false;
    }

    protected PageableAdapter createAdapter() {
        // Rows come from getItemView. A row is clickable only when both isItemEnabled and the
        // adapter's own isEnabled allow it.
        return new PageableAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return ListPageFragment.this.getItemView(this, position,
                        convertView, parent);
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

    protected void showContentView() {
        ViewUtils.showView(listView, listView.getVisibility() == View.GONE);
        ViewUtils.hideView(loadingView, false);
        ViewUtils.hideView(refreshView, false);
    }

    protected void showNoMore() {
        listView.showNoMoreHint(getStrings().getNoMoreText());
    }

    protected void showLoadMoreError() {
        listView.showLoadError(getStrings().getErrorText());
        ApiErrorHelper.showDefaultError();
    }

    protected abstract View getItemView(PageableAdapter adapter, int position,
            View convertView, ViewGroup parent);

    protected boolean isItemEnabled(PageableAdapter adapter, int position) {
        return true;
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    protected void onRetry() {
    }

    /**
     * Each getter defers to parent when one is set; otherwise it falls back to the base string
     * resource, or 0 (no image) for getEmptyImage. Subclasses override getters to change the texts
     * shown by the empty view, no-more hint and load-more error.
     */
    public class LoadListHints {
        private LoadListHints parent;

        protected String getEmptyText() {
            if (parent != null) {
                return parent.getEmptyText();
            }

            return ResourceUtils.getString3(R.string.tutor_no_content);
        }

        protected String getNoMoreText() {
            if (parent != null) {
                return parent.getNoMoreText();
            }

            return ResourceUtils.getString3(R.string.tutor_no_more_to_load);
        }

        protected String getErrorText() {
            if (parent != null) {
                return parent.getErrorText();
            }

            return ResourceUtils.getString3(R.string.tutor_network_error_click_reload);
        }

        protected int getEmptyImage() {
            if (parent != null) {
                return parent.getEmptyImage();
            }

            return 0;
        }

    }

    /**
     * Builds a new LoadListHints on every call, so createStrings should be cheap and without side
     * effects.
     */
    private LoadListHints getStrings() {
        return createHints();
    }

    /**
     * Override point for custom hints; getStrings calls it again each time a text or image is
     * needed.
     */
    protected LoadListHints createHints() {
        return new LoadListHints();
    }

    protected ListView getListView() {
        return listView;
    }
}
