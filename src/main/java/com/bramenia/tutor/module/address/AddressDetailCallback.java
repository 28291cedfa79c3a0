/*
 * Handles the response of a request for one DeliveryAddress on behalf of EditAddressFragment. A
 * result that arrives after the fragment is no longer added is dropped. Otherwise the address goes
 * to access$6100 when shouldShowSynchronizedDialog is true, and to access$6200 with false when it
 * is not. onFinish dismisses the status dialog, and errors are judged by the fragment's
 * onApiError.
 */
package com.bramenia.tutor.module.address;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

class AddressDetailCallback extends ClassResultCallback<DeliveryAddress> {

    final EditAddressFragment fragment;

    AddressDetailCallback(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Class<DeliveryAddress> getResultClass() {
        return DeliveryAddress.class;
    }

    @Override
    protected void onResult(DeliveryAddress address) {
        super.onResult(address);
        // Stops here so a late response does not reach a fragment that has left its activity.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.shouldShowSynchronizedDialog()) {
            EditAddressFragment.access$6100(fragment, address);
        } else {
            EditAddressFragment.access$6200(fragment, address, false);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.dismissStatusDialog();
    }

    @Override
    protected boolean shouldIgnoreError(NetApiException netApiException) {
        super.shouldIgnoreError(netApiException);
        // The result of the super call is not used; whether the error is ignored depends only on
        // fragment.onApiError.
        return fragment.onApiError(netApiException);
    }
}
