/*
 * Kotlin-callable callback for a dialog's confirm action that closes the dialog and then switches
 * the owning QR payment fragment to the Alipay payment method.
 */
package com.bramenia.tutor.module.payment;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DialogConfirmListener implements Function1<DialogInterface, Unit> {
    final QRPayFragment fragment;

    DialogConfirmListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        return handleConfirm(dialogInterface);
    }

    /**
     * Returns Unit.INSTANCE because Function1 must yield a value, so Kotlin callers see an
     * ordinary Unit-returning lambda.
     */
    public Unit handleConfirm(DialogInterface dialogInterface) {
        // The dialog is closed before the Alipay tab is selected.
        dialogInterface.dismiss();
        this.fragment.selectAlipayMethod();
        return Unit.INSTANCE;
    }
}
