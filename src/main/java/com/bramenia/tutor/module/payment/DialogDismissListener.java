/*
 * Kotlin-callable dialog callback that only closes the dialog passed to it and leaves the QR
 * payment fragment's state as it was.
 */
package com.bramenia.tutor.module.payment;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DialogDismissListener implements Function1<DialogInterface, Unit> {
    final QRPayFragment fragment;

    DialogDismissListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        // Forwards to handleDismiss so Java code can call the named method directly.
        return handleDismiss(dialogInterface);
    }

    public Unit handleDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        return Unit.INSTANCE;
    }
}
