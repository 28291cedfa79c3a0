/*
 * Wraps the caller's ApiClient.ResultListener for the order page requests made in
 * OrderListPresenter.doFetchData, passing successes straight through and adding an error display
 * on failure.
 */
package com.bramenia.tutor.module.order;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;

class ApiListenerAdapter implements BaseApi.Listener<ApiResponse> {

    final OrderListPresenter presenter;
    final ApiClient.ResultListener listener;

    ApiListenerAdapter(OrderListPresenter presenter, ApiClient.ResultListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse responses) {
        listener.onSuccess2(request, responses);
    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException e) {
        // The view shows the error first, and then the wrapped listener still gets onFailure, so
        // the list's own failure handling is not skipped.
        presenter.view.showError(e);
        listener.onFailure(request, e);
    }
}
