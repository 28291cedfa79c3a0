/*
 * Adapts a one-argument Kotlin function to hand a loaded OpenOrder to the presenter through
 * OpenOrderPresenter.access$6100.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure10 implements Function1 {
    final OpenOrderPresenter presenter;

    DjClosure10(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped argument is cast, so anything other than an OpenOrder throws
        // ClassCastException.
        return onOpenOrder((OpenOrder) o);
    }

    public Unit onOpenOrder(OpenOrder openOrder) {
        OpenOrderPresenter.access$6100(this.presenter, openOrder);
        return Unit.INSTANCE;
    }
}
