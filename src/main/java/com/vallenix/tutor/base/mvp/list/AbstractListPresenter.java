/*
 * Paged list presenter that keeps one end cursor and drives the list view through three entry
 * points. refresh, loadIfNeeded and loadMore all go through fetch, which isEnvelopeMode routes
 * either to an envelope request or to a raw request parsed by parsePage. Both success paths store
 * the new end cursor and end in onPageLoaded, and both failure paths end in onLoadError. A
 * subclass supplies the request by overriding requestRaw or requestEnvelope, and the item type
 * through getItemType.
 */
package com.vallenix.tutor.base.mvp.list;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.base.mvp.presenter.MvpPresenter;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class AbstractListPresenter<ListItem> extends MvpPresenter<ListContract.ListViewContract<ListItem>>
        implements ListContract.ListPresenterContract<ListItem> {

    /**
     * Cursor from the last successful page, written by the envelope success callback and by
     * parsePage. Only loadMore actually sends it, because fetch clears the cursor whenever reset
     * is true.
     */
    private String endCursor;

    /**
     * Shows the spinner itself; the resulting onPageLoaded or onLoadError hides it, and the
     * refresh flag makes a failure surface as showError.
     */
    @Override
    public void refresh() {
        getView().showLoading();
        fetch(endCursor, getPageSize(), true, true);
    }

    @Override
    public void loadIfNeeded(boolean onlyIfEmpty) {
        // With onlyIfEmpty true this fetches only when the view reports no items. Either way it
        // reloads from the first page (reset true) without the error screen, since refresh is
        // false.
        if (!onlyIfEmpty || !getView().hasItems()) {
            fetch(endCursor, getPageSize(), false, true);
        }
    }

    @Override
    public void loadMore() {
        // Continues after the last loaded page, and reset false reaches showItems as its isRefresh
        // argument.
        fetch(endCursor, getPageSize(), false, false);
    }

    private void fetch(String cursor, int pageSize, final boolean refresh, final boolean reset) {
        if (reset) {
            cursor = null;
        }

        // Only one of the two request hooks runs per fetch. The envelope path's ApiError2 is
        // converted to NetApiException so both paths share onLoadError.
        if (isEnvelopeMode()) {
            requestEnvelope(cursor, pageSize, createCallback(refresh, reset));
        } else {
            requestRaw(cursor, pageSize, createApiCall(refresh, reset));
        }
    }

    private ApiCallback<ListEnvelope<ListItem>> createCallback(boolean refresh, boolean reset) {
        return new ApiCallback<ListEnvelope<ListItem>>() {
            @Override
            public void onSuccess(ListEnvelope<ListItem> listEnvelope) {
                endCursor = listEnvelope.getEndCursor();
                onPageLoaded(new Page2<>(listEnvelope.getList(), listEnvelope.hasMore()), reset);
            }

            @Override
            public void onError(@NotNull ApiError2 error) {
                onLoadError(error.toNetApiException(), refresh, reset);
            }
        };
    }

    protected DataHandler<Page2<ListItem>> createApiCall(final boolean refresh, final boolean reset) {
        return new DataHandler<Page2<ListItem>>(new ValueCallback2<Page2<ListItem>>() {
            @Override
            public void accept(final Page2<ListItem> page) {
                onPageLoaded(page, reset);
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException netApiException) {
                return onLoadError(netApiException, refresh, reset);
            }
        }, new DataHandler.DataParser<Page2<ListItem>>() {
            @Override
            public Page2<ListItem> parse(ApiResponse response) {
                return parsePage(response);
            }
        });
    }

    protected void onPageLoaded(final Page2<ListItem> page, boolean reset) {
        getView().hideLoading();
        getView().showItems(page.items, page.hasMore, reset);
    }

    @SuppressWarnings("UnusedParameters")
    protected boolean onLoadError(NetApiException error, boolean refresh, boolean reset) {
        getView().hideLoading();
        if (refresh) {
            getView().showError();
        } else {
            getView().setLoadingMore(reset);
        }
        return true;
    }

    protected Page2<ListItem> parsePage(ApiResponse result) {
        // The cursor and the items come from the same data element: Range supplies endCursor, then
        // parseListField extracts items of getItemType.
        BaseListPresenter.Range range = GsonHelper.fromJson5(result.data, BaseListPresenter.Range.class);
        if (range != null) {
            endCursor = range.endCursor;
        }
        List<ListItem> items = JsonHelper.parseListField(result.data, getItemType());
        // hasMore needs a parsed list and a Range whose endCursor is not the string "0". For
        // example, endCursor "0" gives false, while a null endCursor still gives true. A null
        // items list gives false and is passed into the page as is.
        boolean hasMore = items != null && range != null && range.hasMore();
        return new Page2<>(items, hasMore);
    }

    /**
     * The default issues no request. A subclass overrides this one when isEnvelopeMode is false,
     * and receives the DataHandler from createApiCall as its listener.
     */
    @SuppressWarnings("unused")
    protected void requestRaw(String cursor, int pageSize, ApiClient.ResultListener<ApiResponse> resultCall) {
        // do nothing
    }

    /**
     * Envelope counterpart of requestRaw, used when isEnvelopeMode returns true; the default also
     * issues no request.
     */
    @SuppressWarnings("unused")
    protected void requestEnvelope(String cursor, int pageSize, ApiCallback<ListEnvelope<ListItem>> apiCall) {
        // do nothing
    }

    protected int getPageSize() {
        return 20;
    }

    protected boolean isEnvelopeMode() {
        return false;
    }

    protected abstract Type getItemType();

    /**
     * The result of one page handed to onPageLoaded. Its constructor is package-private, so only
     * this package builds pages.
     */
    public static class Page2<ListItem> {
        public List<ListItem> items;
        public boolean hasMore;

        Page2(List<ListItem> items, boolean hasMore) {
            this.items = items;
            this.hasMore = hasMore;
        }
    }
}
