/*
 * Builds a one-button confirm dialog from DialogHelper and ResourceUtils strings when the caller
 * passes a known key; it keeps no state, so each call stands alone.
 */
package com.vallenix.tutor.live.activity;

import android.app.Activity;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * The live room's confirm dialogs, shown over the calling activity by key: "inCallEnterRoom" tells
 * the user, on a phone call, that the room is not entered.
 */
public class ConfirmDialogActivity {

    public static void a(Activity activity, String key) {
        // Returns before building anything when the activity is null or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Calling equals on the literal keeps a null key from throwing; any other key shows
        // nothing.
        if ("inCallEnterRoom".equals(key)) {
            DialogHelper.createConfirmDialog(activity)
                    .setDescription(ResourceUtils.getString(R.string.live_in_call_enter_room))
                    .setPositiveButton(ResourceUtils.getString(R.string.tutor_confirm_dialog_ok), false)
                    .show();
        }
    }
}
