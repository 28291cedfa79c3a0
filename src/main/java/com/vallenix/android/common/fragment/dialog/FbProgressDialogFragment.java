/*
 * Builds the dialog from view_progress_dialog with the style from getDialogStyle and titles its
 * ProgressView with getMessage; subclasses can override those two values.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.ProgressView;

public abstract class FbProgressDialogFragment extends FbDialogFragment {

	@Override
	public Dialog innerCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getFbActivity(), getDialogStyle());
		View progressDialog = LayoutInflater.from(getFbActivity()).inflate(
				R.layout.view_progress_dialog, null);
		dialog.setContentView(progressDialog);
		// isCancelable() reflects setCancelable(cancelable()) from FbDialogFragment.onCreate,
		// which runs before this; touches outside the dialog never cancel it.
		dialog.setCancelable(isCancelable());
		dialog.setCanceledOnTouchOutside(false);
		ProgressView progressView = (ProgressView) dialog
				.findViewById(R.id.progress_view);
		progressView.setTitle(getMessage());
		return dialog;
	}
	
	protected int getDialogStyle() {
		// Translucent with no title bar, matching the transparent window background set by
		// FbDialogFragment.
		return android.R.style.Theme_Translucent_NoTitleBar;
	}

	public String getMessage() {
		return getString(R.string.loading);
	}

}
