/*
 * Builds a translucent, title-less dialog holding the progress layout, with getMessage's text as
 * its title. Subclasses can change the style through getDialogStyle and the text through
 * getMessage.
 */
package com.vallenix.android.tutorcommon.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.ProgressView;

public abstract class FbProgressDialogFragment extends FbDialogFragment {

    @Override
    protected Dialog innerCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getFbActivity(), getDialogStyle());
        LayoutInflater inflater = LayoutInflater.from(getFbActivity());
        View progressDialogView = inflater.inflate(R.layout.tutor_view_progress_dialog, null);
        dialog.setContentView(progressDialogView);
        // Outside touches never cancel the dialog; back-key cancel follows isCancelable(), which
        // FbDialogFragment.onCreate set from cancelable().
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(false);
        ProgressView progressView = (ProgressView) dialog.findViewById(R.id.tutor_progress_view);
        progressView.setTitle(getMessage());
        return dialog;
    }

    protected int getDialogStyle() {
        return android.R.style.Theme_Translucent_NoTitleBar;
    }

    public String getMessage() {
        return getString(R.string.tutor_loading);
    }
}
