/*
 * Builds a DIALOG_CANCELED broadcast addressed to an activity or fragment through its hashCode and
 * a dialog class. The activity and fragment constructors both pass through the int constructor.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;

public class DialogCancelIntent extends BaseDialogIntent {
    public DialogCancelIntent(Intent intent) {
        super(intent);
    }

    public <T extends FbDialogFragment> DialogCancelIntent(FbActivity activity, Class<T> dialogClass) {
        this(activity.hashCode(), dialogClass);
    }

    public <T extends FbDialogFragment> DialogCancelIntent(Fragment fragment, Class<T> dialogClass) {
        this(fragment.hashCode(), dialogClass);
    }

    /**
     * Accepts any int; a receiver matches only when its own hashCode equals this value.
     */
    public <T extends FbDialogFragment> DialogCancelIntent(int compnonentHash, Class<T> clazz) {
        super(DIALOG_CANCELED, compnonentHash, clazz);
    }
}
