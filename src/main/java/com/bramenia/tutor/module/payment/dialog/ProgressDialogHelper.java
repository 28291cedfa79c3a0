/*
 * Keeps at most one loading dialog for an Activity. showDialog reuses the dialog while it is
 * showing and otherwise creates a new one, then sets its message, cancelability and cancel
 * listener. dismissDialog closes it and clears the reference, so the next show creates a fresh
 * dialog.
 */
package com.bramenia.tutor.module.payment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.module.payment.PaymentIds;

public class ProgressDialogHelper
{
    private Activity activity;
    private Dialog dialog;
    
    public ProgressDialogHelper(final Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Clears the field even when the dialog was not showing, so a dismissed dialog is never
     * reused.
     */
    public void dismissDialog() {
        final Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }
    
    public Dialog showDialog(final String text) {
        return this.showDialog(text, false);
    }
    
    public Dialog showDialog(final String text, final boolean cancelable) {
        return this.showDialog(text, cancelable, null);
    }
    
    public Dialog showDialog(final String text, final boolean cancelable, final DialogInterface.OnCancelListener onCancelListener) {
        final Dialog dialog = this.dialog;
        // A dialog that exists but is no longer showing is replaced, not shown again.
        if (dialog == null || !dialog.isShowing()) {
            this.dialog = LoadingDialogHelper.showLoadingDialog(this.activity, text);
        }
        // Null or empty text hides the message view. Otherwise the view is shown and set to the
        // text, so reusing a showing dialog with new text updates it in place.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.hideView(this.dialog.findViewById(PaymentIds.ViewIds.tutor_tv_dialog_msg), false);
        }
        else {
            ViewUtils.showView(this.dialog.findViewById(PaymentIds.ViewIds.tutor_tv_dialog_msg), false);
            ViewUtils.setText(this.dialog.findViewById(PaymentIds.ViewIds.tutor_tv_dialog_msg), PaymentIds.ViewIds.tutor_tv_dialog_msg, text);
        }
        // Applied on every call, so the shorter overloads reset cancelability to false and clear
        // any earlier cancel listener.
        this.dialog.setCancelable(cancelable);
        this.dialog.setOnCancelListener(onCancelListener);
        return this.dialog;
    }
}
