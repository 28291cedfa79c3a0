/*
 * Presenter base for a screen that fetches one value and shows it. createRequestCallback builds
 * the network callback that a subclass hands to its request: success goes to onDataLoaded, which
 * pushes the value to the view and switches it to content, and failure goes to onError, which
 * shows the error state. A subclass chooses how the response becomes a value by overriding
 * getDataClass or parseResponse. The create and save-state hooks do nothing.
 */
package com.vallenix.tutor.base.mvp.api;

import android.os.Bundle;

import com.vallenix.tutor.base.mvp.presenter.MvpPresenter;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ResultCallback;

@Deprecated
public abstract class ApiDataPresenter<ApiData>
        extends MvpPresenter<ApiContract.ApiViewContract<ApiData>>
        implements ApiContract.ApiPresenterContract<ApiData> {

    public ApiDataPresenter() {
    }

    /**
     * Picks the decoding path on each call: a non-null getDataClass yields a ClassResultCallback
     * bound to that class, otherwise a ResultCallback whose parser delegates to parseResponse.
     * Both variants return onError's boolean as their shouldIgnoreError answer, so overriding
     * onError affects both.
     */
    protected final ResultCallback<ApiData> createRequestCallback() {
        final Class<ApiData> dataClass = getDataClass();
        if (dataClass != null) {
            return new ClassResultCallback<ApiData>() {
                @Override
                protected void onResult(ApiData data) {
                    onDataLoaded(data);
                }

                @Override
                protected boolean shouldIgnoreError(NetApiException error) {
                    return ApiDataPresenter.this.onError(error);
                }

                @Override
                protected Class<ApiData> getResultClass() {
                    return dataClass;
                }
            };
        } else {
            return new ResultCallback<ApiData>() {
                @Override
                protected void onResult(ApiData data) {
                    onDataLoaded(data);
                }

                @Override
                protected boolean shouldIgnoreError(NetApiException error) {
                    return ApiDataPresenter.this.onError(error);
                }

                @Override
                protected DataHandler.DataParser<ApiData> getParser() {
                    return new DataHandler.DataParser<ApiData>() {
                        @Override
                        public ApiData parse(ApiResponse response) {
                            return parseResponse(response);
                        }
                    };
                }
            };
        }
    }

    public void onDataLoaded(ApiData data) {
        getView().showData(data);
        getView().showContent();
    }

    /**
     * Returns true, which the request callback receives as its shouldIgnoreError result;
     * overriding this changes both the view reaction and that answer.
     */
    protected boolean onError(NetApiException error) {
        getView().showError();
        return true;
    }

    /**
     * Null by default, which makes createRequestCallback fall back to the parseResponse path.
     */
    protected Class<ApiData> getDataClass() {
        return null;
    }

    /**
     * Consulted only when getDataClass is null; the default yields null as the parsed value, so a
     * subclass on that path overrides it.
     */
    protected ApiData parseResponse(ApiResponse data) {
        return null;
    }

    // Presenter lifecycle hooks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onSaveState(Bundle outState) {
        // do nothing
    }
}
