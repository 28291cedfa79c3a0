/*
 * Shared outcome handling for agents that hand payment to PaymentHelper. For request code 812 it
 * reads the PaymentResult stored under "PaymentResult" in the returned intent and maps its code to
 * one listener callback. Subclasses supply startPay and may handle some codes themselves before
 * delegating here.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.payment.PaymentResult;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.model.common.payment.OpenOrder;

/**
 * 第三方支付代理
 */

public abstract class ThirdPartyPayAgent extends PayAgent {

    public ThirdPartyPayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        super(order, couponId, coin, balanceMoney, fragment, listener);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 812) {
            PaymentResult result = (PaymentResult) ArgumentHelper.getSerializable(data, "PaymentResult");
            // A null result or a cancelled activity reports onPayFailed but returns false.
            if (result == null || resultCode == Activity.RESULT_CANCELED) {
                getListener().onPayFailed(getOrder());
                return false;
            }
            // 200 and 202 mean success, 201 failure, 301 and 302 pending with the result message,
            // and 600 or any other code refused; each of these paths returns true.
            switch (result.code) {
                case 200:
                case 202: {
                    getListener().onPaySuccess(getOrder());
                    break;
                }
                case 201: {
                    getListener().onPayFailed(getOrder());
                    break;
                }
                case 301:
                case 302: {
                    getListener().onPayPending(getOrder(), result.message);
                    break;
                }
                case 600: {
                    getListener().onPayRefused(getOrder());
                    break;
                }
                default: {
                    getListener().onPayRefused(getOrder());
                }
            }
            return true;
        }
        return false;
    }
}
