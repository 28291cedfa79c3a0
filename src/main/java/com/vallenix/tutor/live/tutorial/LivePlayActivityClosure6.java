/*
 * Retry listener that reloads the activity's exercise and page index, reading both when the retry
 * happens rather than when the listener is built.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.ui.TipRetryView;

final class LivePlayActivityClosure6 implements TipRetryView.RetryListener {
    final LivePlayActivity activity;

    LivePlayActivityClosure6(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.showExercise(this.activity.currentExercise, this.activity.currentPageIndex);
    }
}
