/*
 * Wraps the order calls: reading a purchase order, creating an order, checking products before
 * ordering, fetching the fee for a coupon and coin choice, and deleting an order. Reading,
 * creating and checking go to the tutor-student-order module, while fee and deletion go to
 * tutor-commerce. Each method builds its parameters, passes them to ApiClient.request with a
 * numeric request code and returns the request, with results delivered to the listener.
 */
package com.bramenia.tutor.module.payment.api;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.base.model.OrderCheckRequestBody;

import java.util.Map;

public class PaymentOrderApi extends ApiClient {

    public PaymentOrderApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 获取订单信息
     *
     * @param orderId 订单ID
     */
    public ApiRequest getPurchaseOrder(int orderId, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        return request(0,
                       ApiUrls.buildApiUrlWithModule("tutor-student-order", "purchase/orders", orderId),
                       p, listener);
    }

    /**
     * 创建订单
     */
    public ApiRequest createOrder(OpenOrder openOrder, Map<String, String> orderParam,
                                  ResultListener<ApiResponse> listener) {
        // The order is serialized to a JSON string by GsonHelper.toJson2, then each orderParam
        // entry is added on top through addParam; a null map adds nothing.
        JsonBody p = JsonBody.create().setJson(GsonHelper.toJson2(openOrder));
        if (orderParam != null) {
            for (String key : orderParam.keySet()) {
                p.addParam(key, orderParam.get(key));
            }
        }
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-order", "orders"), p, listener);
    }

    public ApiRequest checkOrder(OrderCheckRequestBody orderCheckRequestBody, ResultListener<ApiResponse> listener) {
        // Unlike createOrder, the body object itself goes to setJson; its fields can only be
        // filled through OrderCheckRequestBody.Builder.
        JsonBody p = JsonBody.create().setJson(orderCheckRequestBody);
        return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-order", "check-order"), p, listener);
    }

    /**
     * 获取订单费用信息
     *
     * @param orderId   订单ID
     * @param couponId  优惠劵ID
     * @param isUseCoin 是否使用coin
     */
    public ApiRequest getOrderFee(int orderId, int couponId, boolean isUseCoin, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        // A couponId of 0 omits the coupon, while useCoin is always sent, so false is stated
        // explicitly.
        if (couponId != 0) {
            p.put("couponId", couponId);
        }
        p.put("useCoin", isUseCoin);
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-commerce", "orders", orderId, "fee"), p,
                       listener);
    }

    /**
     * 删除订单
     *
     * @param orderId 订单ID
     */
    public ApiRequest deleteOrder(int orderId, ResultListener<ApiResponse> listener) {
        FormParams p = FormParams.create();
        // Request code 3 equals Volley's Request.Method DELETE constant, and the order ID is the
        // last URL segment.
        return request(3, ApiUrls.buildApiUrlWithModule("tutor-commerce", "orders", orderId), p,
                       listener);
    }
}
