/*
 * Keeps one open order and its CheckListener, and starts a status query for that order through its
 * own OrderApi. The result goes to an OrderStatusRequestCallback built from this checker, the
 * caller's OrderStatusCallback and an int.
 */
package com.vallenix.tutor.helper.orderchecker;

import com.vallenix.tutor.common.netapi.NetApiException;
import com.vallenix.tutor.data.order.OpenOrder;
import com.vallenix.tutor.helper.api.OrderApi;

public final class OrderStatusChecker {
    OpenOrder order;
    private OrderApi requester = new OrderApi();
    public CheckListener listener;

    public interface OrderStatusCallback {
        boolean needsCheck(OpenOrder openOrder);

        void onChecked(OpenOrder openOrder);

        void onNotPaid(OpenOrder openOrder);
    }

    public interface CheckListener {
        boolean handleError(OpenOrder openOrder, NetApiException netApiException);

        void onStart();

        void onSuccess(OpenOrder openOrder);
    }

    public enum OrderStatus {
        pending,
        delivered,
        paid,
        cancelled,
        unknown
    }

    public OrderStatusChecker(OpenOrder openOrder, CheckListener listener) {
        this.order = openOrder;
        this.listener = listener;
    }

    /**
     * Passes the order id with a fixed second argument of 0. i is not read here; it is only stored
     * in the callback object.
     */
    public final void check(int i, OrderStatusCallback orderStatusCallback) {
        this.requester.queryOrder(this.order.id, 0, new OrderStatusRequestCallback(this, orderStatusCallback, i));
    }
}
