/*
 * Handles the open order fetched for a PENDING item: doShowOrderDetail hands it to fetchOpenOrder,
 * and PaymentSuccessListener calls it after hiding the order loading indicator.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.model.common.payment.OpenOrder;

class OpenOrderHandler implements ValueCallback<OpenOrder> {

    final OrderListPresenter presenter;

    OpenOrderHandler(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(OpenOrder orderData) {
        // An expiry equal to the current TimeUtils time already counts as expired; both values
        // must use the same time unit for this comparison to mean anything.
        if (orderData.expiredTime <= TimeUtils.currentTime())
        {
            presenter.view.onOrderExpired();
            presenter.stopLoading();
        }
        else
        {
            presenter.view.showOpenOrder(orderData);
        }
    }
}
