/*
 * Decides whether the order is refundable from the discount-introduction response, then always
 * continues loading the order through OpenOrderPresenter.access$6700 once the request ends.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.model.DiscountIntroduction;

class DjClosure11 extends ApiCallback<DiscountIntroduction> {
    final OpenOrderPresenter presenter;
    final OpenOrder order;

    DjClosure11(OpenOrderPresenter presenter, OpenOrder order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onSuccess(DiscountIntroduction data) {
        super.onSuccess(data);
        // When the response is null, the refundable flag is left as it was instead of being reset.
        if (data != null) {
            this.presenter.model.setRefundable(data.getVisible());
        }
    }

    @Override
    public void onError(ApiError2 error) {
        super.onError(error);
        // On failure the order is treated as not refundable.
        this.presenter.model.setRefundable(false);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish runs after both success and error, so loading continues whether or not the
        // refundable lookup worked.
        OpenOrderPresenter.access$6700(this.presenter, this.order);
    }
}
