/*
 * Pays an order through Alipay in two steps. startPay asks the server, via PayApi, to create the
 * payment with the chosen coupon, coin and balance amounts. onSuccess2 then passes the returned
 * data to PaymentHelper to open the external flow. The final outcome comes back later through the
 * inherited handleActivityResult.
 */
package com.bramenia.tutor.module.payment.payagent;

import com.android.volley.Request;
import com.vallenix.payment.PaymentHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.api.PayApi;

/**
 * 支付宝支付
 */

public class AlipayPayAgent extends ThirdPartyPayAgent {

    public AlipayPayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        super(order, couponId, coin, balanceMoney, fragment, listener);
    }

    @Override
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        super.startPay(authProvider, logger);
        int extraCouponId = getCouponId();
        PayApi payApi = new PayApi(authProvider);
        // The agent itself is passed as the result listener, so the server reply arrives in
        // onSuccess2 or in the inherited onFailure.
        payApi.payByAlipay(getOrder().id, extraCouponId, getCoin(), getBalanceMoney(), this);
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        super.onSuccess2(request, result);
        // The listener receives onPayCancel before the external flow opens; the real result is
        // reported later from handleActivityResult.
        getListener().onPayCancel(getOrder());
        PaymentHelper.startPayment(getFragment(), PaymentHelper.PaymentChannel.alipay, result.data.toString());
    }
}
