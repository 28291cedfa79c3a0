/*
 * Pays an order through a QR code screen instead of a payment API call. startPay builds a QROrder
 * from the order, coupon, coin and balance, plus the fee and expiry time from the stored payment
 * state. It then launches QRPayFragment with request code 145. That screen's result code is later
 * mapped to a listener callback in handleActivityResult, and the network callbacks only log.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.module.payment.QRPayFragment;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.bramenia.tutor.module.payment.model.QROrder;
import com.bramenia.tutor.module.payment.model.QROrderType;
import com.bramenia.tutor.module.payment.money.MoneyUtils;

/**
 * 二维码支付
 */

public class QrPayAgent extends PayAgent {

    /**
     * Kept alongside the base order because the fee and expiry time are read from it in startPay.
     */
    private OrderPaymentState paymentState;

    public QrPayAgent(OrderPaymentState paymentState, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        // The base order comes from the same state, so both fields refer to one order.
        super(paymentState.getOrder(), couponId, coin, balanceMoney, fragment, listener);
        this.paymentState = paymentState;
    }

    @Override
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        super.startPay(authProvider, logger);
        QROrder qrOrder = new QROrder();
        qrOrder.setQrOrderType(QROrderType.PAYORDER);
        qrOrder.setOrderId(getOrder().id);
        qrOrder.setCouponId(getCouponId());
        qrOrder.setCoin(getCoin());
        qrOrder.setBalanceMoney(getBalanceMoney());
        // Extra money is the third-party fee as a double, parsed by MoneyUtils.parseMoney.
        qrOrder.setExtraPayMoney(MoneyUtils.parseMoney(paymentState.getThirdPartyFee()).doubleValue());
        qrOrder.setExpiredTime(paymentState.getExpiredTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable("qr_order", qrOrder);
        // putSerializable requires both QROrder and the logger type to be Serializable.
        bundle.putSerializable("frogLogger", logger);
        // Request code 145 must match the check in handleActivityResult, or the result is never
        // claimed.
        getFragment().launch(QRPayFragment.class, bundle, 145);
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        // Only logs through the base class; no pay request is sent by this agent.
        super.onSuccess2(request, result);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result for code 145 is claimed, and true is returned whatever the resultCode is.
        if (requestCode == 145) {
            // Codes 1 and 4 both count as success, 3 dismisses without an order, and 2 or any
            // unknown code is a failure.
            switch (resultCode) {
                case 1: {
                    getListener().onPaySuccess(getOrder());
                    break;
                }
                case 2: {
                    getListener().onPayFailed(getOrder());
                    break;
                }
                case 3: {
                    getListener().onPayDismiss();
                    break;
                }
                case 4: {
                    getListener().onPaySuccess(getOrder());
                    break;
                }
                default: {
                    getListener().onPayFailed(getOrder());
                    break;
                }
            }
            return true;
        }
        return false;
    }
}
