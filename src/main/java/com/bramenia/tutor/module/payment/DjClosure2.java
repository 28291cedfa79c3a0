/*
 * Receives the user's delivery address during loading. It applies the address only when the model
 * has none, then passes the model on through the callback.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure2 implements Function1 {
    final OpenOrderPresenter presenter;
    final OrderPaymentState model;
    final ValueCallback2 callback;

    DjClosure2(OpenOrderPresenter presenter, OrderPaymentState orderPaymentState, ValueCallback2 valueCallback2) {
        this.presenter = presenter;
        this.model = orderPaymentState;
        this.callback = valueCallback2;
    }

    @Override
    public Object invoke(Object o) {
        return onDeliveryAddress((DeliveryAddress) o);
    }

    public Unit onDeliveryAddress(DeliveryAddress data) {
        // An address already on the model, such as one the user picked, is kept rather than
        // overwritten by the loaded one.
        if (this.model.getDeliveryAddress() == null) {
            this.presenter.updateDeliveryAddress(data);
        }
        // The callback runs whether or not the address was applied, so loading always moves on.
        this.callback.accept(this.model);
        return Unit.INSTANCE;
    }
}
