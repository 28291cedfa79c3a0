/*
 * Provides the shared add-to-cart request, sending serialized Add2CartData as a JSON body to the
 * order service's cart items path. Subclasses such as CartApiImpl inherit it, together with the
 * request helper from ApiClient.
 */
package com.bramenia.tutor.module.cart.base.api;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.module.cart.base.model.Add2CartData;

/**
 * 基础购物车接口
 */
public class CartBaseApi extends ApiClient {

    public CartBaseApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest addToCart(Add2CartData data, ResultListener<ApiResponse> listener) {
        // GsonHelper.toJson2 turns the private fields keyfrom and items into the request body.
        JsonBody body = JsonBody.create().setJson(GsonHelper.toJson2(data));
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-order", "cart", "items"), body, listener);
    }

}
