/*
 * Passes a search request's outcome through two listeners. The base DefaultResponseListener, built
 * with the showErrorToast flag, handles each success or failure first. Then the caller's
 * ResultListener receives the same request and response or exception.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.text.TextUtils;

import com.android.volley.Request;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;

import java.util.Collection;

class SearchRequestCallback extends DefaultResponseListener implements BaseApi.Listener<ApiResponse> {
    final BaseSearchFragment fragment;
    final ApiClient.ResultListener resultListener;
    final String searchWord;

    SearchRequestCallback(BaseSearchFragment fragment, boolean showErrorToast, ApiClient.ResultListener resultListener, String searchWord) {
        super(showErrorToast);
        this.fragment = fragment;
        this.resultListener = resultListener;
        this.searchWord = searchWord;
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        // The base handling runs before the caller's listener, so any shared work it does comes
        // first.
        super.onSuccess2(request, response);
        this.resultListener.onSuccess2(request, response);
        // Logs a "success" event only when the search word is empty and the fragment parses at
        // least one item from the response. A non-empty word never logs here.
        if (TextUtils.isEmpty(this.searchWord) && !CollectionUtils.isEmpty((Collection) this.fragment.parseItems(response))) {
            this.fragment.getFrogLogger().event("success");
        }
    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException e) {
        super.onFailure(request, e);
        this.resultListener.onFailure(request, e);
    }
}
