/*
 * After payment, clears the view to its empty state and then shows the information for the order
 * payment state given at construction.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DjClosure6 implements Function0<Unit> {
    final OrderPaymentState model;
    final OpenOrderPresenter presenter;

    DjClosure6(OpenOrderPresenter presenter, OrderPaymentState orderPaymentState) {
        this.presenter = presenter;
        this.model = orderPaymentState;
    }

    @Override
    public Unit invoke() {
        // showEmpty runs first so that the post-payment info replaces the earlier content.
        this.presenter.view.showEmpty();
        this.presenter.view.showInfoAfterPay(this.model);
        return Unit.INSTANCE;
    }
}
