/*
 * Builds a GET request for the current user's coupons under the tutor-coupon module. Each
 * parameter is added only when it carries a value.
 */
package com.bramenia.tutor.module.coupon.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.FormParams;

/**
 * 优惠券列表
 */
public class CouponApi2 extends BaseApi {

    public CouponApi2(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 获取当前用户优惠券列表
     *
     * @param startCursor 分页起始位置，为空时不传
     * @param limit       最大返回的记录数，最小为1
     * @param orderId     订单号
     * @param filterType  优惠券过滤类型, {@link com.bramenia.tutor.module.coupon.model.CouponFilter}
     */
    public ApiRequest requestCoupons(String startCursor, int limit, int orderId, String filterType,
                                     final ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        // A null or empty cursor is left out entirely.
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }
        // Zero or negative values are dropped; for example, limit 0 with orderId 0 sends neither
        // parameter.
        if (limit > 0) {
            params.put("limit", limit);
        }
        if (orderId > 0) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(filterType)) {
            params.put("filter", filterType);
        }
        return request(Request.Method.GET, ApiUrls.buildApiUrlWithModule("tutor-coupon", "users", "current/coupons"), params, listener);
    }
}
