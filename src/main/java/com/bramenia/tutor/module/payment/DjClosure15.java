/*
 * Stores a freshly loaded coupon summary on the model, then signals the callback with true so that
 * a reload follows.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.module.payment.model.CouponSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure15 implements Function1 {
    final OpenOrderPresenter presenter;
    final ValueCallback2 callback;

    DjClosure15(OpenOrderPresenter presenter, ValueCallback2 valueCallback2) {
        this.presenter = presenter;
        this.callback = valueCallback2;
    }

    @Override
    public Object invoke(Object o) {
        return onCouponSummary((CouponSummary) o);
    }

    public Unit onCouponSummary(CouponSummary summary) {
        // The summary must be stored before the callback fires, because the callback can reload
        // the view and read it.
        this.presenter.model.setCouponSummary(summary);
        this.callback.accept(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
