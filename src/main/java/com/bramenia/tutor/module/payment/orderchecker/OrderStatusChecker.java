/*
 * Polls the server for one order's state through OpenOrderPoller and reports the outcome to an
 * OrderCheckCallback. The three public check methods differ only in their PollCallback: how many
 * retries to allow, what ends polling, and what a timeout or error reports. pollOrder turns the
 * poller's retry questions into calls on that PollCallback. After each fetched order it asks
 * whether to stop, gives up at maxRetries, and stops on the first network error. The order passed
 * to the constructor supplies the polled id and is the one reported on errors.
 */
package com.bramenia.tutor.module.payment.orderchecker;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.dialog.OpenOrderPoller;

import kotlin.jvm.functions.Function0;

public class OrderStatusChecker {

    public enum OrderStatus {
        pending,
        delivered,
        paid,
        cancelled,
        unknown;
    }

    public interface OrderCheckCallback {
        void onDelivered(OpenOrder order);
        boolean onFailure(OpenOrder order, NetApiException ex);
        void onUnpaid(OpenOrder order);
    }

    private interface PollCallback {
        /**
         * @return true-轮询结束需走后续流程; false-继续轮询
         */
        boolean onPollResult(OpenOrder order, OrderStatus orderStatus);

        void onPollError(NetApiException e, OpenOrder order);

        void onPollTimeout(OpenOrder order, int retry);
    }

    private OpenOrder order;
    private OrderCheckCallback listener;
    /**
     * All check methods start polling on this single poller instance.
     */
    private OpenOrderPoller poller = new OpenOrderPoller();

    public OrderStatusChecker(OpenOrder order, OrderCheckCallback listener) {
        this.order = order;
        this.listener = listener;
    }

    /**
     * Forwards to the listener and drops its boolean result.
     */
    public void notifyFailure(OpenOrder order, NetApiException ex) {
        listener.onFailure(order, ex);
    }

    public void checkOrderStatus() {
        // Allows the poller's full retry count, and only delivery ends polling early, so a paid
        // but undelivered order keeps being polled. A network error reports unpaid.
        pollOrder(OpenOrderPoller.getMaxRetries(), new PollCallback() {
            @Override
            public boolean onPollResult(OpenOrder order, OrderStatus orderStatus) {
                if (order.delivered) {
                    listener.onDelivered(order);
                    return true;
                }
                return false;
            }

            @Override
            public void onPollTimeout(OpenOrder order, int retry) {
                // 订单发货超时按发货成功处理
                listener.onDelivered(order);
            }

            @Override
            public void onPollError(NetApiException e, OpenOrder order) {
                listener.onUnpaid(order);
            }
        });
    }

    public void checkWithListener(final ValueCallback<OpenOrder> callback) {
        // onPollResult always returns true, so the first fetched order ends polling. A delivered
        // order goes to the listener and any other goes to the callback, and the timeout branch is
        // never reached.
        pollOrder(1, new PollCallback() {
            @Override
            public boolean onPollResult(OpenOrder openOrder, OrderStatus orderStatus) {
                if (openOrder.delivered) {
                    listener.onDelivered(openOrder);
                } else {
                    callback.accept(openOrder);
                }
                return true;
            }

            @Override
            public void onPollError(NetApiException e, OpenOrder order) {
                // Receives the constructor's order, because pollOrder passes
                // OrderStatusChecker.this.order on errors.
                callback.accept(order);
            }

            @Override
            public void onPollTimeout(OpenOrder order, int retry) {
            }
        });
    }

    public void checkWithCallback(final Function0 callback) {
        // An undelivered order returns false, so pollOrder compares retryTimes against 1 to choose
        // between another poll and a timeout. On a timeout or an error the callback runs before
        // listener.onUnpaid.
        pollOrder(1, new PollCallback() {
            @Override
            public boolean onPollResult(OpenOrder openOrder, OrderStatus orderStatus) {
                if (openOrder.delivered) {
                    listener.onDelivered(openOrder);
                    return true;
                }
                return false;
            }

            @Override
            public void onPollError(NetApiException e, OpenOrder order) {
                callback.invoke();
                listener.onUnpaid(order);
            }

            @Override
            public void onPollTimeout(OpenOrder order, int retry) {
                callback.invoke();
                listener.onUnpaid(order);
            }
        });
    }

    public void pollOrder(final int maxRetries, final PollCallback callback) {
        poller.startPolling(order.id, new OpenOrderPoller.PollCallback() {
            @Override
            public boolean shouldRetryOnOrder(OpenOrder order, int retryTimes) {
                OrderStatus orderStatus = resolveStatus(order);

                // A true result from the PollCallback ends polling, and returning false to the
                // poller is what stops it.
                if (callback.onPollResult(order, orderStatus)) return false;
                // With maxRetries 1, once retryTimes reaches 1 the timeout callback fires and
                // polling stops instead of retrying.
                if (retryTimes >= maxRetries) {
                    callback.onPollTimeout(order, retryTimes);
                    return false;
                }
                return true;
            }

            @Override
            public boolean shouldRetryOnError(NetApiException exception, int retryTimes, int maxRetries) {
                // Every error ends polling at once. No fresh order arrived, so the checker's own
                // order is reported.
                callback.onPollError(exception, OrderStatusChecker.this.order);
                return false;
            }
        });
    }

    /**
     * Delivery outranks the status text. The text must match exactly, and anything else, including
     * null since TextUtils.equals accepts null, gives unknown.
     */
    private OrderStatus resolveStatus(OpenOrder order) {
        OrderStatus status = OrderStatus.unknown;
        if (order.delivered) {
            status = OrderStatus.delivered;
        } else {
            if (TextUtils.equals(order.status, "pending")) {
                status = OrderStatus.pending;
            } else if (TextUtils.equals(order.status, "cancelled")) {
                status = OrderStatus.cancelled;
            } else if (TextUtils.equals(order.status, "paid")) {
                status = OrderStatus.paid;
            }
        }

        return status;
    }

}
