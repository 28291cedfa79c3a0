/*
 * Deprecated list presenter that keeps the loaded items and the paging cursor, asks the subclass's
 * requestPage for a page, and turns each JSON reply into items through createParser before handing
 * them to an optional ListView2. A cursor equal to "0" means the server has no more pages, while
 * null means paging has not started. Results arrive through callback objects passed to request,
 * and access$3000 applies a reply, replacing the items on refresh and appending otherwise.
 */
package com.vallenix.tutor.common.presenters;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.common.netapi.ApiResponse;
import com.vallenix.tutor.common.netapi.callback.ApiCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public abstract class BaseListPresenter<T> extends BasePresenter
{
    /**
     * ListView, 可能为null
     */
    @Nullable
    public ListView2<T> view;

    /**
     * 数据
     */
    public List<T> items;

    /**
     * 接下来的数据开始的位置
     */
    public String cursor;

    public BaseListPresenter(@Nullable ListView2<T> view)
    {
        this.view = view;
        this.items = new LinkedList<T>();
    }

    public static class Range extends BaseData
    {
        /**
         * 后面的offset
         */
        public String endCursor;

        /**
         * 前面的offset
         */
        private String startCursor;

        public boolean hasMore()
        {
            return hasMore(endCursor);
        }

        /**
         * Only the exact string "0" ends paging; null or any other cursor counts as more.
         */
        private static boolean hasMore(String cursor)
        {
            return !TextUtils.equals(cursor, "0");
        }
    }

    /**
     * 从服务器返回的json数据中解析列表泛型数据
     */
    public static interface ListParser<T>
    {
        List<T> parse(JsonElement json);
    }

    public static interface ListView2<T>
    {
        void showItems(List<T> items);

        void showItemsWithMore(List<T> items, boolean hasMore);

        void appendItems(List<T> items);

        void appendItemsWithMore(List<T> items, boolean hasMore);

        void showRefreshedItems(List<T> items);

        void showLoading();

        void showEmpty();

        void showError();

        void showNoMore();

        void hideError();
    }

    /**
     * 加载
     */
    public final void load()
    {
        // Cached items are shown again without a request, and an empty list whose cursor is "0"
        // shows no-more. Every other case, including a null view, shows empty and requests the
        // first page.
        if (view != null && items != null)
        {
            if (!items.isEmpty())
            {
                view.appendItemsWithMore(items, Range.hasMore(cursor));
                return;
            }
            else if (!Range.hasMore(cursor))
            {
                view.showNoMore();
                return;
            }
        }

        if (view != null)
        {
            view.showEmpty();
        }

        request(null, new LoadMoreCallback(this), new RefreshCallback(this));
    }

    public final void dismissLoading()
    {
        if (view != null)
        {
            view.showLoading();
        }
    }

    /**
     * 刷新
     */
    public final void refresh()
    {
        // fetch drops the cursor when refresh is true, so a refresh always asks for the first
        // page.
        fetch(cursor, true);
    }

    public abstract void requestPage(String cursor, ApiCallback<ApiResponse> callback);

    private void request(String cursor, Callback<JsonElement> callback,
            Callback<Exception> errorCallback)
    {
        ApiCallback<ApiResponse> apiCallback = new LoadResultCallback(this, errorCallback, callback);
        requestPage(cursor, apiCallback);
    }

    public abstract ListParser<T> createParser();

    public final boolean remove(Object object)
    {
        // The view is shown again only when an item was actually removed, and the return value
        // tells the caller which.
        if (items != null && items.remove(object))
        {
            if (view != null)
            {
                view.showItems(items);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取指定cursor位置的数据, refresh时从头开始获取
     * 
     * @param refresh 结果回来后是替换还是追加
     */
    public final void fetch(String newCursor, final boolean refresh)
    {
        this.request(refresh ? null : newCursor, new RefreshWithCursorCallback(this, refresh),
                new RefreshErrorCallback(this, refresh));
    }

    /**
     * 处理请求返回的json数据
     * 
     * @param refresh 为true时替换已有数据, 否则追加
     */
    static void access$3000(BaseListPresenter presenter, JsonElement json, boolean refresh)
    {
        Range range = JsonHelper.fromJson(json, Range.class);
        if (range != null)
        {
            // The cursor moves only when the reply also parses as a Range.
            presenter.cursor = range.endCursor;
        }
        if (presenter.items == null)
        {
            presenter.items = new ArrayList<>();
        }
        List list = presenter.createParser().parse(json);
        boolean hasMore;
        // More pages are offered only for a full page of at least 20 items whose endCursor is not
        // "0": 20 items with endCursor "40" give true, and 19 items give false.
        if (list != null && list.size() >= 20 && range != null && range.hasMore())
        {
            hasMore = true;
        }
        else
        {
            hasMore = false;
        }
        if (refresh)
        {
            // Refresh replaces the contents but keeps the same list object, so the view receives
            // the whole list in both branches.
            presenter.items.clear();
            presenter.items.addAll(list);
            if (presenter.view != null)
            {
                presenter.view.showItemsWithMore(presenter.items, hasMore);
            }
        }
        else
        {
            presenter.items.addAll(list);
            if (presenter.view != null)
            {
                presenter.view.appendItemsWithMore(presenter.items, hasMore);
            }
        }
    }
}
