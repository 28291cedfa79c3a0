/*
 * Single-button dialog callback whose positive text is fixed and whose negative text is null.
 * Pressing the positive button dismisses the dialog and finishes ReplayActivity, and a negative
 * click does nothing.
 */
package com.vallenix.tutor.live.tutorial;

import android.content.DialogInterface;

import com.vallenix.tutor.live.LiveAndroid;

final class ReplayActivityClosure8 implements LiveAndroid.DialogCallback {
    final ReplayActivity activity;

    ReplayActivityClosure8(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
    }

    @Override
    public final String getPositiveText() {
        return "我知道了";
    }

    @Override
    public final void onPositiveClick(DialogInterface dialog) {
        // The dialog is dismissed explicitly before the activity finishes.
        dialog.dismiss();
        this.activity.finish();
    }

    @Override
    public final String getNegativeText() {
        return null;
    }
}
