/*
 * Pays an order through WeChat: startPay asks the server via PayApi to create the payment,
 * onSuccess2 sends the returned data to PaymentHelper on the weixin channel, and
 * handleActivityResult maps the returned PaymentResult. Results are handled as in
 * QQWalletPayAgent: code 600 becomes onPayFailed, and other codes go to ThirdPartyPayAgent.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.vallenix.payment.PaymentHelper;
import com.vallenix.payment.PaymentResult;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.api.PayApi;

/**
 * 微信支付
 */

public class WechatPayAgent extends ThirdPartyPayAgent {

    public WechatPayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        super(order, couponId, coin, balanceMoney, fragment, listener);
    }

    @Override
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        super.startPay(authProvider, logger);
        int extraCouponId = getCouponId();
        PayApi payApi = new PayApi(authProvider);
        payApi.payByWeixin(getOrder().id, extraCouponId, getCoin(), getBalanceMoney(), this);
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        super.onSuccess2(request, result);
        // onPayCancel is sent before the external flow opens; the final state arrives later for
        // request code 812.
        getListener().onPayCancel(getOrder());
        PaymentHelper.startPayment(getFragment(), PaymentHelper.PaymentChannel.weixin, result.data.toString());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 812) {
            PaymentResult result = (PaymentResult) ArgumentHelper.getSerializable(data, "PaymentResult");
            // Reported as failed but returns false, so the caller treats the result as unhandled.
            if (result == null || resultCode == Activity.RESULT_CANCELED) {
                getListener().onPayFailed(getOrder());
                return false;
            }
            switch (result.code) {
                // This replaces the base mapping, where 600 would be reported as refused.
                case 600: {
                    getListener().onPayFailed(getOrder());
                    return true;
                }
                default: {
                    return super.handleActivityResult(requestCode, resultCode, data);
                }
            }
        }
        return false;
    }
}
