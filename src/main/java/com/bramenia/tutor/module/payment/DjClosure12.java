/*
 * Receives the order activity for an open order and stores it in the presenter's model together
 * with the order. If payment info is already present, it goes straight to onOpenOrderModelReady;
 * otherwise it starts loadWithOpenOrder to fetch the rest.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.model.OrderActivity;

class DjClosure12 extends ApiCallback<OrderActivity> {
    final OpenOrderPresenter presenter;
    final OpenOrder order;

    DjClosure12(OpenOrderPresenter presenter, OpenOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onSuccess(OrderActivity data) {
        super.onSuccess(data);
        this.presenter.model.setOrderActivity(data);
        // The order is saved only after the activity arrives, so on failure the presenter keeps
        // its previous order.
        this.presenter.openOrder = this.order;
        this.presenter.model.setOrder(this.order);
        // hasPaymentInfo decides whether more loading is needed or the model can be shown now.
        if (this.presenter.model.hasPaymentInfo()) {
            this.presenter.onOpenOrderModelReady(this.presenter.model, this.presenter.view);
        } else {
            this.presenter.loadWithOpenOrder(this.order);
        }
    }

    @Override
    public void onError(ApiError2 error) {
        super.onError(error);
        this.presenter.view.showError(error.toNetApiException());
    }
}
