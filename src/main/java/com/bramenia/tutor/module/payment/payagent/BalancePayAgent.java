/*
 * Pays an order from the account balance with a single server call: startPay posts the order id,
 * coupon, coin and balance amounts through PayApi, and that reply alone decides the outcome. No
 * activity is launched, so handleActivityResult claims nothing; success goes straight to
 * onPaySuccess and failure to the inherited onFailure.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.content.Intent;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.api.PayApi;

/**
 * 余额支付
 */

public class BalancePayAgent extends PayAgent {

    public BalancePayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        super(order, couponId, coin, balanceMoney, fragment, listener);
    }

    @Override
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        super.startPay(authProvider, logger);
        int extraCouponId = getCouponId();
        PayApi payApi = new PayApi(authProvider);
        payApi.payByBalance(getOrder().id, extraCouponId, getCoin(), getBalanceMoney(), this);
    }

    @Override
    public boolean handleActivityResult(int previousRequestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        super.onSuccess2(request, result);
        // A server success is the final result here, so the listener is told the payment succeeded
        // right after the call is logged.
        getListener().onPaySuccess(getOrder());
    }
}
