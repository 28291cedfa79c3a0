/*
 * On success, dismisses EditAddressFragment's status dialog and then calls deleteFinished, in that
 * order.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;

class AddressSaveSuccessCallback implements SuccessOnlyCallback.SuccessListener {

    final EditAddressFragment fragment;

    AddressSaveSuccessCallback(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.dismissStatusDialog();
        fragment.deleteFinished();
    }
}
