/*
 * Fetches the forward resource for one product from the tutor-student-order module, with the
 * product ID placed as a URL segment between "orders" and "forward" and no form fields sent.
 */
package com.bramenia.tutor.module.payment.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class OrderForwardApi extends ApiClient {

    public OrderForwardApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getOrderForward(int productId, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        // The form stays empty because the product ID travels in the URL, and request code 0
        // equals Volley's Request.Method GET constant.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-order", "orders", productId, "forward"), p, listener);
    }
}
