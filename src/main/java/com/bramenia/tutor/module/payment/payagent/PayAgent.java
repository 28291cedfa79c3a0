/*
 * Base class for payment agents: it holds one order with the coupon, coin and balance amounts, the
 * host fragment and a listener, and serves as the network result listener for the pay request.
 * Subclasses call super.startPay first, which records the call in an ApiLogger, and then send
 * their own request or launch a screen. onSuccess2 and onFailure log the outcome, and onFailure
 * also reports onPayError. The result of any launched activity is delivered through
 * handleActivityResult, which each subclass must implement.
 */
package com.bramenia.tutor.module.payment.payagent;

import android.content.Intent;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.pagelog.ApiLogger;
import com.bramenia.tutor.model.common.payment.OpenOrder;

/**
 * 支付代理
 */

public abstract class PayAgent implements ApiClient.ResultListener<ApiResponse> {

    private OpenOrder order;
    private PayAgentListener listener;
    private int couponId;
    private double coin;
    private double balanceMoney;
    private BaseFragment fragment;
    /**
     * Created for every agent with fixed names; the call, success and failure of the pay request
     * are all logged here.
     */
    private ApiLogger tracker = new ApiLogger("Payment","Pay");

    public PayAgent(OpenOrder order, int couponId, double coin, double balanceMoney, BaseFragment fragment, PayAgentListener listener) {
        this.order = order;
        this.couponId = couponId;
        this.coin = coin;
        this.balanceMoney = balanceMoney;
        this.fragment = fragment;
        this.listener = listener;
    }

    public OpenOrder getOrder() {
        return order;
    }

    public int getCouponId() {
        return couponId;
    }

    public double getCoin() {
        return coin;
    }

    public double getBalanceMoney() {
        return balanceMoney;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public PayAgentListener getListener() {
        return listener;
    }

    /**
     * Subclasses override this and must call super so the call is logged before their request goes
     * out.
     */
    public void startPay(AuthProvider authProvider, FrogLogger logger) {
        if (tracker != null) {
            tracker.logCall();
        }
    }

    /**
     * @return true if the activity result was handled
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);


    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException exception) {
        // The listener is notified first, then the failure is logged with the same exception.
        listener.onPayError(order, exception);
        if (tracker != null) {
            tracker.logFailure(exception);
        }
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse result) {
        if (tracker != null) {
            tracker.logSuccess();
        }
    }

    /**
     * 支付代理监听器
     */
    public interface PayAgentListener {
        /**
         * 支付成功
         */
        void onPaySuccess(OpenOrder order);

        /**
         * Carries the network exception from a failed pay request; the other callbacks are driven
         * by server replies or activity results.
         */
        void onPayError(OpenOrder order, NetApiException exception);

        void onPayPending(OpenOrder order, String msg);

        void onPayCancel(OpenOrder order);

        void onPayRefused(OpenOrder order);

        void onPayFailed(OpenOrder order);

        /**
         * Takes no order; QrPayAgent calls it when its screen returns result code 3.
         */
        void onPayDismiss();
    }

}
