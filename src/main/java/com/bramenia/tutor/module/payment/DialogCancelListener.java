/*
 * Kotlin-callable dialog callback that closes the dialog it receives and then asks the owning QR
 * payment fragment to finish itself, passing the code 2.
 */
package com.bramenia.tutor.module.payment;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DialogCancelListener implements Function1<DialogInterface, Unit> {
    final QRPayFragment fragment;

    DialogCancelListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        return handleCancel(dialogInterface);
    }

    public Unit handleCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Runs only after dismiss, so the dialog is already closing when the fragment ends.
        this.fragment.finishSelf(2);
        return Unit.INSTANCE;
    }
}
