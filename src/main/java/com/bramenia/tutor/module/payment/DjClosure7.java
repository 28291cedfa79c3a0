/*
 * Handles an error by emptying the view and showing the order activity screen instead of an error
 * message. The error object itself is ignored.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure7 implements Function1 {
    final OpenOrderPresenter presenter;

    DjClosure7(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return onError((NetApiException) o);
    }

    public Unit onError(NetApiException error) {
        // The view is emptied before showOrderActivity so that the activity screen is the only
        // visible content.
        this.presenter.view.showEmpty();
        this.presenter.view.showOrderActivity();
        return Unit.INSTANCE;
    }
}
