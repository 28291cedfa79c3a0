/*
 * Shows one loading dialog at a time for a single Activity and tears it down on request.
 * showWithTheme first dismisses whatever this controller currently holds, then asks DialogHelper
 * to build and show a new dialog, keeping it in the dialog field so that dismiss can close it
 * later.
 */
package com.vallenix.tutor.live.common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

public class DialogController {
    private Activity activity;
    private Dialog dialog;
    /**
     * Created on the thread that constructs the controller, so that thread needs a Looper.
     */
    private Handler handler = new Handler();
    private Runnable pendingDismiss;

    public DialogController(Activity activity) {
        this.activity = activity;
    }

    public Dialog show(String title, String msg) {
        return show(title, msg, null);
    }

    public Dialog show(String title, String msg, DialogInterface.OnCancelListener cancelListener) {
        return showWithTheme(title, msg, cancelListener, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Returns null when activity is null, or when DialogHelper declines because the activity is
     * finishing.
     */
    public Dialog showWithTheme(String title, String msg, DialogInterface.OnCancelListener cancelListener, int theme) {
        dismiss();
        if (activity == null) {
            return null;
        } else {
            dialog = DialogHelper.showLoadingDialog(activity, title, msg, theme);
            // A dialog holds one cancel listener, so this replaces DialogHelper's default listener
            // that finishes the activity; without a listener here, cancelling closes the screen.
            if (cancelListener != null && dialog != null) {
                dialog.setCancelable(true);
                dialog.setOnCancelListener(cancelListener);
            }
            return dialog;
        }
    }

    public void dismiss() {
        // Only a dialog that is still showing is dismissed and cleared; a reference to a hidden
        // dialog is kept until the next call.
        if (dialog != null && dialog.isShowing() && activity != null) {
            dialog.dismiss();
            dialog.hide();
            dialog = null;
        }
        if (pendingDismiss != null) {
            handler.removeCallbacks(pendingDismiss, null);
            pendingDismiss = null;
        }
    }
}
