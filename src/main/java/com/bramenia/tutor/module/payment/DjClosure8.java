/*
 * Decorates a no-argument action: it reloads the presenter's view first, then runs the wrapped
 * action.
 */
package com.bramenia.tutor.module.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DjClosure8 implements Function0<Unit> {
    final Function0 function;
    final OpenOrderPresenter presenter;

    DjClosure8(OpenOrderPresenter presenter, Function0 function0) {
        this.presenter = presenter;
        this.function = function0;
    }

    @Override
    public Unit invoke() {
        // The reload happens before the wrapped action, so the action sees the refreshed view.
        this.presenter.view.reload();
        this.function.invoke();
        return Unit.INSTANCE;
    }
}
