/*
 * Builds the DIALOG_BUTTON_CLICKED broadcast for a dialog, keyed by its runtime class and the
 * component hash it reports, or wraps a received one for matching.
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.common.constant.FbBroadcastConst;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

public class DialogButtonClickIntent extends BaseDialogIntent {

    public DialogButtonClickIntent(Intent intent) {
        super(intent);
    }

    public DialogButtonClickIntent(FbDialogFragment fragment) {
        super(FbBroadcastConst.DIALOG_BUTTON_CLICKED, fragment.getComponentHash(), fragment.getClass());
    }

}
