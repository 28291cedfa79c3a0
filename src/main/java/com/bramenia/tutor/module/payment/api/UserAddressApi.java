/*
 * Reads the current user's default address and attaches an address to an order, both under the
 * users resource of the tutor-address module. buildUsersUrl supplies the shared module and
 * resource prefix for both calls.
 */
package com.bramenia.tutor.module.payment.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class UserAddressApi extends ApiClient {

    public UserAddressApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * Hands the trailing ids to ApiUrls after the fixed module and resource, e.g. "current",
     * "orders", orderId for updateOrderAddress.
     */
    private String buildUsersUrl(Object... ids) {
        return ApiUrls.buildApiUrlWithModule("tutor-address", "users", ids);
    }

    public ApiRequest getDefaultAddress(ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        return request(0, buildUsersUrl("current", "addresses/default"), p, listener);
    }

    public ApiRequest updateOrderAddress(int orderId, int addressId, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        // The order ID goes in the URL and the chosen address ID in the form, sent with request
        // code 1, the value of Volley's POST constant.
        p.put("addressId", addressId);
        return request(1, buildUsersUrl("current", "orders", orderId), p, listener);
    }
}
