/*
 * Builds a DIALOG_BUTTON_CLICKED broadcast from a dialog, storing its runtime class and its
 * getComponentHash value; the Intent constructor rewraps a received one.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;

public class DialogButtonClickIntent extends BaseDialogIntent {
    public DialogButtonClickIntent(Intent intent) {
        super(intent);
    }

    public DialogButtonClickIntent(FbDialogFragment dialogFragment) {
        super(DIALOG_BUTTON_CLICKED, dialogFragment.getComponentHash(), dialogFragment.getClass());
    }
}
