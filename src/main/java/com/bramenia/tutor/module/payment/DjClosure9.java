/*
 * Decorates an error handler: on error it reloads the presenter's view and then forwards the same
 * error to the wrapped function.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DjClosure9 implements Function1 {
    final Function1 function;
    final OpenOrderPresenter presenter;

    DjClosure9(OpenOrderPresenter presenter, Function1 function1) {
        this.presenter = presenter;
        this.function = function1;
    }

    @Override
    public Object invoke(Object o) {
        return onError((NetApiException) o);
    }

    public Unit onError(NetApiException error) {
        this.presenter.view.reload();
        // The error is passed on unchanged, so the wrapped handler still decides how to react.
        this.function.invoke(error);
        return Unit.INSTANCE;
    }
}
