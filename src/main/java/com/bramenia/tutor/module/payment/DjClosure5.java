/*
 * A no-argument action that runs OpenOrderPresenter.access$6200 with the presenter's current model
 * each time it is invoked.
 */
package com.bramenia.tutor.module.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DjClosure5 implements Function0<Unit> {
    final OpenOrderPresenter presenter;

    DjClosure5(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        // The model is read at invoke time, not when the action is built.
        OpenOrderPresenter.access$6200(this.presenter, this.presenter.model);
        return Unit.INSTANCE;
    }
}
