/*
 * Applies an express-delivery availability result only when it still matches the delivery address
 * it was requested for.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;

class DjClosure4 extends ApiCallback<ExpressAvailability> {
    final OpenOrderPresenter presenter;
    /**
     * Id of the address the request was made for, used to drop late answers.
     */
    final int addressId;

    DjClosure4(OpenOrderPresenter presenter, int i) {
        this.presenter = presenter;
        this.addressId = i;
    }

    @Override
    public void onSuccess(ExpressAvailability data) {
        super.onSuccess(data);
        // Example: the request is for address 7 but the model now holds address 9, so the result
        // is discarded and a stale value cannot stick to the new address.
        if (this.presenter.model.getDeliveryAddress() != null && this.presenter.model.getDeliveryAddress().getId() == this.addressId) {
            this.presenter.model.setExpressAvailability(data);
        }
    }
}
