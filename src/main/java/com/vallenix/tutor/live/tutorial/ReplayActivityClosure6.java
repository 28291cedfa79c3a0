/*
 * Gesture listener for ReplayActivity's mask view. Horizontal drags become seeks, single taps
 * toggle the control bar, and double taps click the play button. A drag starts with onScrollStart,
 * which records the strip's percent and allows seeking only when mediaInfo exists; onScroll
 * previews the position, and onScrollEnd commits it and resets the drag state.
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.ui.GestureMaskView;

final class ReplayActivityClosure6 implements GestureMaskView.IGestureListener {
    final ReplayActivity activity;
    /**
     * Set per drag. It guards onScroll and onScrollEnd, which both read mediaInfo.duration.
     */
    private boolean canSeek = false;
    private float startPercent = 0.0f;

    ReplayActivityClosure6(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    @Override
    public final void onScrollStart() {
        this.startPercent = this.activity.progressStrip.getSeekPercent();
        // A null mediaInfo at drag start blocks seeking for the whole drag.
        this.canSeek = this.activity.mediaInfo != null;
    }

    @Override
    public final void onScroll(float deltaX, float deltaY) {
        if (this.canSeek) {
            this.activity.seeking = true;
            // deltaY goes through the same duration-based conversion and is passed to
            // onSeekProgress as its second argument.
            float volumeDelta = toSeekPercent(deltaY);
            // Offset from the start position and clamped. For example, a start of 0.9 and a drag
            // worth 0.2 give 1.1, which becomes 1.0.
            float progress = clampProgress(toSeekPercent(deltaX));
            this.activity.progressStrip.setSeekPercent(progress);
            this.activity.onSeekProgress(progress, volumeDelta);
        }
    }

    @Override
    public final void onScrollEnd(float initX) {
        if (this.canSeek) {
            this.activity.seeking = false;
            // initX is converted and clamped the same way before onSeekStart commits it.
            float seekPercent = clampProgress(toSeekPercent(initX));
            this.activity.progressStrip.setSeekPercent(seekPercent);
            this.activity.onSeekStart(seekPercent);
            // Reset so a stray onScroll before the next onScrollStart does nothing.
            this.canSeek = false;
            this.startPercent = 0.0f;
        }
    }

    @Override
    public final void onSingleTap() {
        this.activity.gestureMaskView.hideTip();
        this.activity.controlBar.toggleVisibility();
    }

    @Override
    public final void onDoubleTap() {
        View playView = this.activity.findViewById(R.id.live_play);
        // The lookup can return null, and the double tap is then ignored.
        if (playView != null) {
            playView.performClick();
        }
    }

    private float toSeekPercent(float moveSize) {
        return GestureMaskView.toPercent(moveSize, this.activity.mediaInfo.duration);
    }

    // Adds the start position and keeps the result within [0, 1]
    private float clampProgress(float delta) {
        delta += this.startPercent;
        if (delta > 1.0f) {
            delta = 1.0f;
        } else if (delta < 0.0f) {
            delta = 0.0f;
        }
        return delta;
    }
}
