/*
 * Kotlin Function1 used as a dialog callback. With no network connection it shows the network
 * error toast. Otherwise it calls access$6200 with the captured address and false. It differs from
 * ConfirmSaveDialogFunction only in passing false instead of true.
 */
package com.bramenia.tutor.module.address;

import android.content.DialogInterface;

import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class SaveWithoutDefaultDialogFunction implements Function1<DialogInterface, Unit> {

    final EditAddressFragment fragment;
    final DeliveryAddress address;

    SaveWithoutDefaultDialogFunction(EditAddressFragment fragment, DeliveryAddress address) {
        this.fragment = fragment;
        this.address = address;
    }

    /**
     * invoke forwards here; the dialog is dismissed whether or not a save was started, and
     * Unit.INSTANCE is returned as Function1 requires.
     */
    public Unit onConfirmSaveWithoutDefault(DialogInterface dialog) {
        if (!NetworkHelper2.isConnected()) {
            ToastUtils.show(R.string.tutor_api_net_error);
        } else {
            EditAddressFragment.access$6200(fragment, address, false);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        return onConfirmSaveWithoutDefault(dialogInterface);
    }
}
