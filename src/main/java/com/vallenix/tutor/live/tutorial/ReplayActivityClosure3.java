/*
 * Keynote load-dialog delegate that shows and hides ReplayActivity's loading indicator.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;

final class ReplayActivityClosure3 implements KeynoteView.ILoadDialogDelegate {
    final ReplayActivity activity;

    ReplayActivityClosure3(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    @Override
    public final void showLoadDialog() {
        this.activity.showLoading();
    }

    @Override
    public final void dismissLoadDialog() {
        this.activity.dismissLoading();
        // Clearing the delegate after the first dismissal means later keynote loads no longer
        // reach this object.
        this.activity.keynoteView.setLoadDialogDelegate(null);
    }
}
