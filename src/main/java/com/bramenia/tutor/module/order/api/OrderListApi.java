/*
 * Builds the two order-list requests for the tutor-student-order module and hands each to the
 * inherited request method, which returns an ApiRequest and reports results through the caller's
 * listener. The auth provider given to the constructor goes straight to ApiClient.
 */
package com.bramenia.tutor.module.order.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

public class OrderListApi extends ApiClient {

    public OrderListApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getCurrentOrders(String nextId, int pageSize, ApiClient.ResultListener<ApiResponse> listener) {
        FormParams formParams = FormParams.create()
                .put("limit", pageSize);

        // A null or empty nextId leaves startCursor out, so the request carries only the limit;
        // for example, nextId "" with pageSize 20 sends just limit=20.
        if (!TextUtils.isEmpty(nextId)) {
            formParams.put("startCursor", nextId);
        }
        return request(
                0,
                ApiUrls.buildApiUrlWithModule("tutor-student-order", "orders", "current"),
                formParams,
                listener);
    }

    public ApiRequest getPurchaseOrders(int productId, ApiClient.ResultListener<ApiResponse> listener) {
        FormParams formParams = FormParams.create();
        // productId becomes a path segment after purchase/orders, and the form carries no fields.
        return request(
                0,
                ApiUrls.buildApiUrlWithModule("tutor-student-order", "purchase/orders", productId),
                formParams,
                listener);
    }

}
