/*
 * Dialog callback for ReplayActivity. The positive button, labelled with the live_remove string,
 * calls ReplayActivity.access$8700 and then finishes the activity. The negative button only
 * finishes it.
 */
package com.vallenix.tutor.live.tutorial;

import android.content.DialogInterface;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.ResourceUtils;

final class ReplayActivityClosure10 extends LiveAndroid.DialogCallbackAdapter {
    final ReplayActivity activity;

    ReplayActivityClosure10(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    @Override
    public final String getPositiveText() {
        return ResourceUtils.getString(R.string.live_remove);
    }

    @Override
    public final void onPositiveClick(DialogInterface dialog) {
        // The adapter's default handling runs first on both buttons, so the activity closes
        // whichever is pressed.
        super.onPositiveClick(dialog);
        ReplayActivity.access$8700(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
        super.onNegativeClick(dialog);
        this.activity.finish();
    }
}
