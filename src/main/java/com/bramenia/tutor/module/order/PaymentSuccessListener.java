package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.callback.DataCallback;
import com.bramenia.tutor.infra.legacy.helper.CallBack;
import com.bramenia.tutor.model.common.payment.OpenOrder;

/**
 * Hides the order loading before handing the data to the given callback.
 */
class PaymentSuccessListener implements DataCallback<OpenOrder> {

    final OrderListPresenter presenter;
    final CallBack listener;

    PaymentSuccessListener(OrderListPresenter presenter, CallBack listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void accept(OpenOrder data) {
        presenter.view.hideOrderLoading();
        listener.accept(data);
    }
}
