/*
 * Pays an order through the QQ wallet channel: startPay requests the payment from the server,
 * onSuccess2 passes the returned data to PaymentHelper, and handleActivityResult reads the
 * PaymentResult from the returned intent for request code 812. Code 600 is reported as onPayFailed
 * here, while every other code falls through to ThirdPartyPayAgent, whose own mapping would report
 * 600 as refused.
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
 * 手Q支付
 */

public class QQWalletPayAgent extends ThirdPartyPayAgent {

    public QQWalletPayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        super(order, couponId, coin, balanceMoney, fragment, listener);
    }

    @Override
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        super.startPay(authProvider, logger);
        int extraCouponId = getCouponId();
        PayApi payApi = new PayApi(authProvider);
        payApi.payByQpay(getOrder().id, extraCouponId, getCoin(), getBalanceMoney(), this);
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        super.onSuccess2(request, result);
        // onPayCancel is sent before the external flow opens; the final state arrives later via
        // handleActivityResult.
        getListener().onPayCancel(getOrder());
        PaymentHelper.startPayment(getFragment(), PaymentHelper.PaymentChannel.qqwallet, result.data.toString());
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 812 is read; any other code returns false so another handler can take
        // it.
        if (requestCode == 812) {
            PaymentResult result = (PaymentResult) ArgumentHelper.getSerializable(data, "PaymentResult");
            // A missing result or a cancelled activity is reported as failed, yet false is
            // returned, so the caller sees the result as not handled.
            if (result == null || resultCode == Activity.RESULT_CANCELED) {
                getListener().onPayFailed(getOrder());
                return false;
            }
            switch (result.code) {
                case 600: {
                    getListener().onPayFailed(getOrder());
                    return true;
                }
                default: {
                    // The base class reads the same result again and maps it, for example 200 to
                    // success and 301 to pending.
                    return super.handleActivityResult(requestCode, resultCode, data);
                }
            }
        }
        return false;
    }
}
