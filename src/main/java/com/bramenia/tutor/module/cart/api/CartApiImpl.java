/*
 * Builds cart requests for the order service: fetching the cart, deleting chosen items and
 * submitting an order. Each method returns the ApiRequest made by the inherited request helper and
 * reports back through the given listener. It extends CartBaseApi, so the same instance also
 * serves addToCart. Request bodies are either an empty form parameter set or JSON built from a
 * small parameter object or a serialized model.
 */
package com.bramenia.tutor.module.cart.api;

import com.vallenix.tutor.common.model.IData;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.base.api.CartBaseApi;
import com.bramenia.tutor.module.cart.model.CartOpenOrder;

import java.util.List;
import java.util.Map;

/**
 * 购物车接口
 */
public class CartApiImpl extends CartBaseApi {

    public CartApiImpl(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest fetchCart(ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        // No parameters are sent, so the path segments alone pick what is listed, with expired as
        // the last segment.
        return request(3, ApiUrls.buildApiUrlWithModule("tutor-student-order", "cart", "items", "expired"), params, listener);
    }

    public ApiRequest deleteItems(List<ProductVariant> productVariantKeys, ResultListener<ApiResponse> listener) {
        // The list is wrapped so that the JSON body carries it under the key productVariantKeys.
        DeleteLessonParam param = new DeleteLessonParam(productVariantKeys);
        JsonBody body = new JsonBody().setJson(param);
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-order", "cart", "delete-items"), body, listener);
    }

    public ApiRequest submitOrder(final CartOpenOrder openOrder, Map<String, String> params, ResultListener<ApiResponse> listener) {
        // The order is serialized to JSON with GsonHelper.toJson2, and any extra parameters are
        // then added next to it.
        JsonBody body = JsonBody.create().setJson(GsonHelper.toJson2(openOrder));

        // A null map is allowed and adds nothing; otherwise every entry is added, in the map's own
        // iteration order.
        if (params != null) {
            for (String key : params.keySet()) {
                body.addParam(key, params.get(key));
            }
        }

        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-order", "cart", "orders"), body, listener);
    }

    /**
     * Exists only to give the JSON body its field name; it holds the caller's list as given.
     */
    private static class DeleteLessonParam implements IData {
        private List<ProductVariant> productVariantKeys;

        DeleteLessonParam(List<ProductVariant> productVariantKeys) {
            this.productVariantKeys = productVariantKeys;
        }
    }

}
