/*
 * Older paged list presenter that caches every loaded item and pushes whole-list updates to a
 * ListViewCallback. load, refresh and loadMore all go through requestAndDispatch, which calls the
 * subclass's requestPage and turns its outcome into a JSON success or an exception callback.
 * handleResponse then reads the Range cursor, parses items with the subclass's ElementParser and
 * merges them in updateItems. The view may be null, so each view call is guarded.
 */
package com.vallenix.tutor.base.mvp.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.JsonElement;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.AssertUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public abstract class BaseListPresenter<T> extends BasePresenter {
    private ListViewCallback<T> view;
    /**
     * Every item loaded so far, in page order; each view call that takes a list receives this
     * whole list, not just the latest page.
     */
    private List<T> items;
    /**
     * End cursor of the last page. It is null before the first load and after a failed refresh
     * that left the list empty, and Range.hasMore treats "0" as no more pages.
     */
    private String cursor;

    public BaseListPresenter(ListViewCallback<T> view) {
        this.view = view;
        this.items = new LinkedList<>();
    }

    public void load() {
        if (view != null && items != null) {
            // Cached items are replayed without a request; for example, 40 cached items with
            // cursor "abc" give the view all 40 and hasMore true.
            if (!items.isEmpty()) {
                view.appendDataWithMore(items, Range.hasMore(cursor));
                return;
            } else if (!Range.hasMore(cursor)) {
                view.showEmpty();
                return;
            }
        }

        if (view != null) {
            view.onLoadStart(null);
        }

        // Always requests the first page (null cursor) and marks it first, so a successful
        // response replaces the cache.
        requestAndDispatch(null, getPageSize(), new ValueCallback2<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) {
                handleResponse(jsonElement, true);
                if (view != null) {
                    view.hideLoading();
                }
            }
        }, new ValueCallback2<Exception>() {
            @Override
            public void accept(Exception e) {
                if (view != null) {
                    view.hideLoading();
                    // A null exception comes from requestAndDispatch when the response or its data
                    // is null, and is shown as empty rather than as an error.
                    if (e == null) {
                        view.showEmpty();
                    } else {
                        view.showError();
                    }
                }
            }
        });
    }

    public void stopLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Unlike load, refresh and loadMore show no loading state and never call hideLoading. refresh
     * starts from a null cursor and replaces the list; loadMore continues from the stored cursor
     * and appends.
     */
    public void refresh() {
        fetch(cursor, getPageSize(), true);
    }

    public void loadMore() {
        fetch(cursor, getPageSize(), false);
    }

    /**
     * 在返回true的情况下会刷新列表，在false时不作何处理
     *
     * @return true列表有发生变化，false列表没变化
     */
    public boolean removeItem(Object item) {
        if (items == null) {
            return false;
        }

        // List.remove uses equals and drops only the first match; the view then gets the whole
        // remaining list through showData.
        if (items.remove(item)) {
            if (view != null) {
                view.showData(items);
            }
            return true;
        }
        return false;
    }

    private void fetch(String curCursor, int pageSize, final boolean fresh) {
        requestAndDispatch(fresh ? null : curCursor, pageSize, new ValueCallback2<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) {
                handleResponse(jsonElement, fresh);
            }
        }, new ValueCallback2<Exception>() {
            @Override
            public void accept(Exception e) {
                // On failure the view gets the unchanged cache back. After a refresh this goes
                // through appendData, and the cursor is reset if nothing is cached so a later load
                // requests again; after loadMore it goes through restoreData.
                if (view != null) {
                    if (fresh) {
                        view.appendData(items);
                        if (CollectionUtils.isEmpty((Collection<?>) items)) {
                            cursor = null;
                        }
                    } else {
                        view.restoreData(items);
                    }
                }
            }
        });
    }

    private void requestAndDispatch(String cursor, int pageSize, final ValueCallback2<JsonElement> onSuccess,
                                    final ValueCallback2<Exception> onError) {
        requestPage(cursor, pageSize, new ApiClient.ResultListener<ApiResponse>() {
            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException netApiException) {
                onError.accept(netApiException);
            }

            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                try {
                    // A missing response or data element is reported as onError(null). Exceptions
                    // thrown while handling the data, including from the parser and the view, are
                    // flagged through AssertUtils.check and then passed to onError too.
                    if (response != null && response.data != null) {
                        onSuccess.accept(response.data);
                    } else {
                        onError.accept(null);
                    }
                } catch (Exception e) {
                    AssertUtils.check(false, e);
                    onError.accept(e);
                }
            }
        });
    }

    protected abstract void requestPage(String cursor, int pageSize, ApiClient.ResultListener<ApiResponse> listener);

    private void handleResponse(JsonElement data, boolean first) {
        // The cursor is overwritten only when a Range parses from the element.
        Range range = GsonHelper.fromJson5(data, Range.class);
        if (range != null) {
            this.cursor = range.endCursor;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        List<T> newItems = getParser().parse(data);
        // hasMore also needs a full page. With getPageSize 20, a page of 15 items gives false even
        // when endCursor is not "0", and 20 items with endCursor "0" also give false.
        boolean hasMore = newItems != null && newItems.size() >= getPageSize() && range != null && range.hasMore();
        updateItems(newItems, first, hasMore);
    }

    /**
     * On the first page the cache is cleared and refilled, and the view gets showDataWithMore.
     * Later pages are appended, and the view gets appendDataWithMore with the whole cache.
     */
    protected void updateItems(List<T> newItems, boolean first, boolean hasMore) {
        if (first) {
            items.clear();
            items.addAll(newItems);

            if (view != null) {
                view.showDataWithMore(items, hasMore);
            }
        } else {
            items.addAll(newItems);
            if (view != null) {
                view.appendDataWithMore(items, hasMore);
            }
        }
    }

    protected abstract ElementParser<T> getParser();

    /**
     * Sent with every request, and used by handleResponse as the full-page threshold for hasMore.
     */
    protected int getPageSize() {
        return 20;
    }

    public static class Range extends BaseData {
        private String startCursor;
        public String endCursor;

        public boolean hasMore() {
            return hasMore(endCursor);
        }

        /**
         * TextUtils.equals accepts null, so a null cursor counts as having more.
         */
        private static boolean hasMore(String cursor) {
            return !TextUtils.equals(cursor, "0");
        }
    }

    public static interface ElementParser<T> {
        List<T> parse(JsonElement element);
    }

    public static interface ListViewCallback<T> {
        void onLoadStart(String msg);

        void showData(List<T> items);

        void showDataWithMore(List<T> items, boolean hasMore);

        void appendData(List<T> items);

        void appendDataWithMore(List<T> items, boolean hasMore);

        void restoreData(List<T> items);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showError();
    }
}
