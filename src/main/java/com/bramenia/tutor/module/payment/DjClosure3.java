/*
 * Handles a failed delivery-address lookup. A 404 is treated as having no address, and loading
 * goes on with the model unchanged. Any other code shows the error and stops.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure3 implements Function1 {
    final OpenOrderPresenter presenter;
    final ValueCallback2 callback;
    final OrderPaymentState model;
    final IOpenOrderView view;

    DjClosure3(OpenOrderPresenter presenter, ValueCallback2 valueCallback2, OrderPaymentState orderPaymentState, IOpenOrderView paymentView) {
        this.presenter = presenter;
        this.callback = valueCallback2;
        this.model = orderPaymentState;
        this.view = paymentView;
    }

    @Override
    public Object invoke(Object o) {
        return onError((NetApiException) o);
    }

    public Unit onError(NetApiException error) {
        // Example: 404 calls the callback with the model and no address; code 500 shows the error,
        // and the callback is never called, so loading ends there.
        if (error.code == 404) {
            this.callback.accept(this.model);
        } else {
            this.view.showError(error);
        }
        return Unit.INSTANCE;
    }
}
