/*
 * Collects the inputs for a payment through chained with... calls and then creates the agent that
 * matches a PayMethod. withPaymentState is the only setter of the order, so it must be called
 * before createPayAgent; other fields stay 0 or null if never set. The QR agent receives the whole
 * payment state because it also needs the fee and expiry time, while the other agents receive only
 * the order.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.content.Intent;

import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.bramenia.tutor.module.payment.model.PayMethod;

/**
 * 支付代理构造器
 */

public class PayAgentBuilder {

    private OpenOrder order;
    private PayAgent.PayAgentListener listener;
    private int couponId;
    private double coin;
    private double balanceMoney;
    private OrderPaymentState paymentState;
    private BaseFragment fragment;

    public PayAgentBuilder withPaymentState(OrderPaymentState paymentState) {
        this.paymentState = paymentState;
        // The order is taken from the state, so the two always refer to the same order.
        this.order = paymentState.getOrder();
        return this;
    }

    public PayAgentBuilder withCouponId(int couponId) {
        this.couponId = couponId;
        return this;
    }

    public PayAgentBuilder withCoin(double coin) {
        this.coin = coin;
        return this;
    }

    public PayAgentBuilder withBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
        return this;
    }

    public PayAgentBuilder withFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PayAgentBuilder withListener(PayAgent.PayAgentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fields are only read here, so one builder can create agents for several methods with the
     * same inputs.
     */
    public PayAgent createPayAgent(PayMethod payMethod) {
        PayAgent result;
        switch (payMethod) {
            case ALIPAY:
                result = new AlipayPayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
            case BALANCE:
                result = new BalancePayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
            case WECHAT:
                result = new WechatPayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
            case QR:
                // QR alone gets paymentState instead of the bare order.
                result = new QrPayAgent(paymentState, couponId, coin, balanceMoney, fragment, listener);
                break;
            case QQWALLET:
                result = new QQWalletPayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
            case CMB:
                result = new CMBPayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
            default:
                // A method without its own case gets a plain agent whose startPay only logs, so no
                // pay request is sent.
                result = createDefaultPayAgent(order, couponId, coin, balanceMoney, fragment, listener);
                break;
        }
        return result;
    }

    private PayAgent createDefaultPayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgent.PayAgentListener listener) {
        // The anonymous subclass keeps all base behaviour and never claims an activity result.
        return new PayAgent(order, couponId, coin, balanceMoney, fragment, listener) {
            @Override
            public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
                return false;
            }
        };
    }

}
