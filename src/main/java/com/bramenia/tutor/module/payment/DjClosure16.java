/*
 * Handles a failed coupon-summary request by clearing the stored summary and reporting false to
 * the callback. Codes 404 and 903, and a null error, are not shown to the user.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure16 implements Function1 {
    final OpenOrderPresenter presenter;
    final IOpenOrderView view;
    final ValueCallback2 callback;

    DjClosure16(OpenOrderPresenter presenter, IOpenOrderView paymentView, ValueCallback2 valueCallback2) {
        this.presenter = presenter;
        this.view = paymentView;
        this.callback = valueCallback2;
    }

    @Override
    public Object invoke(Object o) {
        return onError((NetApiException) o);
    }

    public Unit onError(NetApiException error) {
        this.presenter.model.clearCouponSummary();
        // Example: code 500 shows the error, while code 404 or 903 skips straight to the callback.
        if (!(error == null || error.code == 404 || error.code == 903)) {
            this.view.showError(error);
        }
        // The callback is signalled on every path, so the caller always leaves its waiting state.
        this.callback.accept(Boolean.valueOf(false));
        return Unit.INSTANCE;
    }
}
