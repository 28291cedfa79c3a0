/*
 * Success half of the open-order DataHandler: it hides the loading indicator first, then passes
 * the OpenOrder to the wrapped callback, which OrderListPresenter sets to an OpenOrderHandler.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.model.common.payment.OpenOrder;

class PaymentSuccessListener implements ValueCallback2<OpenOrder> {

    final OrderListPresenter presenter;
    final ValueCallback listener;

    PaymentSuccessListener(OrderListPresenter presenter, ValueCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void accept(OpenOrder data) {
        presenter.view.hideOrderLoading();
        listener.accept(data);
    }
}
