/*
 * Error listener for an address request. It dismisses the fragment's status dialog first, then
 * shows the address-not-exist error when the code is 404. It returns false for every error.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class AddressErrorCallback implements ErrorListener {

    final EditAddressFragment fragment;

    AddressErrorCallback(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(NetApiException netApiException) {
        fragment.dismissStatusDialog();
        // Any other status shows the delete error instead.
        if (netApiException.code == 404) {
            fragment.showAddressNotExistError();
        } else {
            fragment.showDeleteError();
        }
        return false;
    }
}
