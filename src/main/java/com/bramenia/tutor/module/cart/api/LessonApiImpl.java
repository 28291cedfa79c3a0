/*
 * Builds lesson-side cart requests: the cart summary, a calendar collision check for chosen
 * variants, and a similar-lesson lookup for one product variant. Each method packs its arguments
 * into form parameters or a JSON body, then passes them with the listener to the inherited request
 * helper and returns the resulting ApiRequest. Two module names are used, one for lesson data and
 * one for the calendar.
 */
package com.bramenia.tutor.module.cart.api;

import com.vallenix.tutor.common.model.IData;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.model.common.product.ProductVariant;

import java.util.List;

/**
 * 课程购物车接口
 */
public class LessonApiImpl extends ApiClient {

    public LessonApiImpl(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest fetchSummary(ResultListener<ApiResponse> listener) {
        // A fresh, empty parameter set is sent; the path segments alone name the summary.
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "cart", "summary"), FormParams.create(), listener);
    }

    public ApiRequest detectCollision(long startTime, List<ProductVariant> productVariantKeys, ResultListener<ApiResponse> listener) {
        // The variant list goes into the JSON body under productVariantKeys.
        CartCollisionCalendarParam param = new CartCollisionCalendarParam(productVariantKeys);
        JsonBody body = JsonBody.create().setJson(param);
        // startTime is added as an extra parameter beside the variant list rather than inside the
        // parameter object.
        body.addParam("startTime", startTime);
        // The calendar path is given as one slash-separated string instead of separate segments as
        // in the other calls.
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-calendar", "users/current/agendas/collision-detect-calendar"), body, listener);
    }

    public ApiRequest fetchSimilarLessons(int srcProductId, int srcVariantId, ResultListener<ApiResponse> listener) {
        // Both ids are sent as form parameters under these exact names, which the lookup uses to
        // identify the source lesson variant.
        FormParams params = FormParams.create()
                .put("srcProductId", srcProductId)
                .put("srcVariantId", srcVariantId);
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-lesson", "cart", "similar-lessons"), params, listener);
    }

    /*
     * 下面是接口请求参数实体类
     */

    private static class CartCollisionCalendarParam implements IData {
        /**
         * The field name becomes the JSON key for the collision-check body.
         */
        private List<ProductVariant> productVariantKeys;

        CartCollisionCalendarParam(List<ProductVariant> productVariantKeys) {
            this.productVariantKeys = productVariantKeys;
        }
    }

    private static class DualCampaignRequestParam implements IData {
        private List<ProductVariant> productVariantKeys;
        private List<ProductVariant> selectedProductVariantKeys;

        DualCampaignRequestParam(List<ProductVariant> productVariantKeys, List<ProductVariant> selectedProductVariantKeys) {
            this.productVariantKeys = productVariantKeys;
            this.selectedProductVariantKeys = selectedProductVariantKeys;
        }
    }

}
