/*
 * Submits payment for an existing order through one of several channels in the pay resource of the
 * tutor-commerce module. Each public method builds the same form through buildPayRequest and sends
 * it with request code 1, the value of Volley's POST constant, to a URL whose last segment names
 * the channel. Each method then replaces the retry policy on the returned request before handing
 * it back. Only the URL segment differs between channels, so a new channel needs just a new
 * segment name.
 */
package com.bramenia.tutor.module.payment.api;

import com.android.volley.DefaultRetryPolicy;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class PayApi extends ApiClient {

    public PayApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 余额支付
     */
    public ApiRequest payByBalance(int orderId, int couponId, double useCoin, double useBalance,
                                   ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        ApiRequest r = request(1, buildPayUrl("balance"), p, listener);
        // Volley's DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier, so this gives 30 seconds, zero retries and a multiplier of 1; a slow payment
        // POST is reported as an error rather than sent a second time.
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * 支付宝支付
     */
    public ApiRequest payByAlipay(int orderId, int couponId, double useCoin, double useBalance,
                                  ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        ApiRequest r = request(1, buildPayUrl("alipay-mobile"), p, listener);
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * 微信支付
     */
    public ApiRequest payByWeixin(int orderId, int couponId, double useCoin, double useBalance,
                                  ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        ApiRequest r = request(1, buildPayUrl("weixin"), p, listener);
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * QQ支付
     */
    public ApiRequest payByQpay(int orderId, int couponId, double useCoin, double useBalance,
                                ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        ApiRequest r = request(1, buildPayUrl("qpay"), p, listener);
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * 二维码支付
     */
    public ApiRequest payByQrcode(boolean forWeixin, int orderId, int couponId, double useCoin,
                                  double useBalance, ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        // forWeixin true selects the weixin-qrcode segment and false the alipay-qrcode one, while
        // the IDs and amounts are sent exactly as for the other channels.
        ApiRequest r = request(1, buildPayUrl(forWeixin ? "weixin-qrcode" : "alipay-qrcode"), p,
                               listener);
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * 招商银行支付
     */
    public ApiRequest payByCmb(int orderId, int couponId, double useCoin, double useBalance,
                               ResultListener<ApiResponse> listener) {
        FormParams p = buildPayRequest(orderId, couponId, useCoin, useBalance);
        ApiRequest r = request(1, buildPayUrl("cmb"), p, listener);
        r.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        return r;
    }

    /**
     * Puts the channel name after the module and resource, e.g. payByCmb passes "cmb".
     */
    private String buildPayUrl(Object... ids) {
        return ApiUrls.buildApiUrlWithModule("tutor-commerce", "pay", ids);
    }

    private FormParams buildPayRequest(int orderId, int couponId, double useCoin, double useBalance) {
        // orderId is always sent, even when 0 or negative, and only the three optional fields
        // below are filtered; e.g. orderId 42, couponId 0, useCoin 0 and useBalance 12.5 produce
        // orderId=42 and useBalance=12.5 only.
        FormParams p = FormParams.create().put("orderId", orderId);
        // Only exactly 0 means no coupon, so a negative coupon ID is still sent.
        if (couponId != 0) {
            p.put("couponId", couponId);
        }
        // Zero or negative amounts are left out instead of being sent as 0.
        if (useCoin > 0) {
            p.put("useCoin", useCoin);
        }
        if (useBalance > 0) {
            p.put("useBalance", useBalance);
        }
        return p;
    }
}
