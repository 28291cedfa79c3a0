/*
 * Dialog callback that first dismisses the dialog and then calls deleteAddress on the fragment.
 * invoke only forwards to onDismissConfirm, which returns Unit.INSTANCE as Kotlin's Function1
 * requires.
 */
package com.bramenia.tutor.module.address;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DismissDialogFunction implements Function1<DialogInterface, Unit> {

    final EditAddressFragment fragment;

    DismissDialogFunction(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    public Unit onDismissConfirm(DialogInterface dialog) {
        dialog.dismiss();
        fragment.deleteAddress();
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        return onDismissConfirm(dialogInterface);
    }
}
