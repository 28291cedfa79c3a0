/*
 * Click listener that ignores the clicked view and asks the captured LivePlayActivity to show its
 * controls.
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

final class LivePlayActivityClosure3 implements View.OnClickListener {
    final LivePlayActivity activity;

    LivePlayActivityClosure3(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.showControls();
    }
}
