/*
 * Builds the DIALOG_CANCELED broadcast for a dialog class on behalf of an activity, a fragment or
 * a raw hash. The activity and fragment forms pass their own hashCode(), which a receiver later
 * compares through match.
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.constant.FbBroadcastConst;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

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
     * The activity and fragment constructors both delegate here, so the hash and class are stored
     * the same way.
     */
    public <T extends FbDialogFragment> DialogCancelIntent(int componentHash, Class<T> dialogClass) {
        super(FbBroadcastConst.DIALOG_CANCELED, componentHash, dialogClass);
    }

}
