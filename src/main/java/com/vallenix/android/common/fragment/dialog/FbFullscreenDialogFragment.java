/*
 * Progress dialog whose container_root view gets the bg_window background each time the theme is
 * applied; innerCreateDialog captures that view before onCreateDialog first calls applyTheme.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.R;

public abstract class FbFullscreenDialogFragment extends FbProgressDialogFragment {
	private View rootView;
	
	@Override
	public Dialog innerCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.innerCreateDialog(savedInstanceState);
		rootView = dialog.findViewById(R.id.container_root);
		return dialog;
	}
	
	@Override
	public void applyTheme() {
		super.applyTheme();
		getThemePlugin().applyBackgroundColor(getActivity(), rootView, R.color.bg_window);
	}

}
