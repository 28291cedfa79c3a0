/*
 * Stores a fetched order cost on the model and then reports the model as ready to the presenter
 * and its view.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderCost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure17 implements Function1 {
    final OpenOrderPresenter presenter;

    DjClosure17(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return onOrderCost((OrderCost) o);
    }

    public Unit onOrderCost(OrderCost orderCost) {
        // The cost is set before onOpenOrderModelReady so that the ready step sees the updated
        // amount.
        this.presenter.model.setOrderCost(orderCost);
        this.presenter.onOpenOrderModelReady(this.presenter.model, this.presenter.view);
        return Unit.INSTANCE;
    }
}
