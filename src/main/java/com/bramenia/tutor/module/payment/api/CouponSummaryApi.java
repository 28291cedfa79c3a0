/*
 * Requests the current user's coupon count summary from the users resource of the tutor-coupon
 * module, optionally narrowed to one order, and returns the request handle while the result
 * arrives through the listener.
 */
package com.bramenia.tutor.module.payment.api;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class CouponSummaryApi extends ApiClient {

    public CouponSummaryApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 获取优惠券的数量信息
     *
     * @param orderId 订单ID，不大于0时不传
     */
    public ApiRequest getCouponSummary(int orderId, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        // Zero or negative IDs send no orderId field at all, so the summary is not tied to any
        // order; e.g. getCouponSummary(0, l) sends an empty form.
        if (orderId > 0) {
            p.put("orderId", orderId);
        }
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-coupon", "users", "current/coupons/summary"), p, listener);
    }
}
