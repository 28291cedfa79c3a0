/*
 * Failure half of the open-order DataHandler built in doFetchOpenOrder: it hides the loading shown
 * before the request and shows the default API error message.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;

class PaymentErrorListener implements ErrorListener {

    final OrderListPresenter presenter;

    PaymentErrorListener(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onError(NetApiException error) {
        presenter.view.hideOrderLoading();
        ApiErrorHelper.showDefaultError();
        return false;
    }
}
