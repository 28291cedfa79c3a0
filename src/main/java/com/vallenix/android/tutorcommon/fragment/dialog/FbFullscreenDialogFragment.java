/*
 * Progress-style dialog whose root container gets the window background colour each time the theme
 * is applied. The root view is looked up once, when the dialog is built.
 */
package com.vallenix.android.tutorcommon.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.tutorcommon.R;

public abstract class FbFullscreenDialogFragment extends FbProgressDialogFragment {
    private View rootView;

    @Override
    protected Dialog innerCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.innerCreateDialog(savedInstanceState);
        // Cached for applyTheme, which first runs during onCreateDialog, after this lookup.
        rootView = dialog.findViewById(R.id.tutor_container_root);
        return dialog;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(getActivity(), rootView, R.color.tutor_bg_window);
    }
}
