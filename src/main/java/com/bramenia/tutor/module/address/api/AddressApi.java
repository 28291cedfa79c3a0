/*
 * Builds the current user's address requests. Each public method builds a path through buildPath
 * and attaches either an empty form or the address serialized to JSON. It passes these, with a
 * numeric method code and the caller's listener, to the inherited request and returns the
 * ApiRequest it yields. No state is kept beyond the AuthProvider given to the superclass.
 */
package com.bramenia.tutor.module.address.api;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

public class AddressApi extends ApiClient {

    public AddressApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * Hands the segments to ApiUrls in order, after the fixed module and users names, so an id
     * given last ends the path.
     */
    private String buildPath(Object... subPathSegments) {
        return ApiUrls.buildApiUrlWithModule("tutor-address", "users", subPathSegments);
    }

    public ApiRequest loadAddresses(ApiClient.ResultListener<ApiResponse> callback) {
        FormParams params = FormParams.create();
        return request(0, buildPath("current", "addresses"), params, callback);
    }


    public ApiRequest saveAddressV2(DeliveryAddress address, ApiClient.ResultListener<ApiResponse> callback) {
        JsonBody body = JsonBody.create().setJson(GsonHelper.toJson2(address));
        // Builds the same body as saveAddressV3; only the last path segment differs.
        return request(1, buildPath("current", "addresses/v2"), body, callback);
    }

    public ApiRequest saveAddressV3(DeliveryAddress address, ApiClient.ResultListener<ApiResponse> callback) {
        JsonBody body = JsonBody.create().setJson(GsonHelper.toJson2(address));
        return request(1, buildPath("current", "addresses/v3"), body, callback);
    }

    public ApiRequest updateAddress(DeliveryAddress address, ApiClient.ResultListener<ApiResponse> callback) {
        JsonBody body = JsonBody.create().setJson(GsonHelper.toJson2(address));
        // address.getId() is read here, so address must be non-null; the id ends the path while
        // the whole object still goes in the body.
        return request(1, buildPath("current", "addresses", address.getId()), body, callback);
    }

    public ApiRequest deleteAddress(int addressId, ApiClient.ResultListener<ApiResponse> callback) {
        FormParams params = FormParams.create();
        return request(3, buildPath("current", "addresses", addressId), params, callback);
    }

}
