/*
 * Looks up its child views once in the constructor and keeps them, and its setters return this so
 * they can be chained. Progress is pushed in from outside: updateProgress and updateTime feed time
 * and duration to the PlaybackTimer and the ProgressStrip, and the strip reports seeks to the
 * IReplayCallback set here. The page methods forward to the PageStepPositionViewWrapper once it
 * exists.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.replay.PageStepPositionViewWrapper;
import com.vallenix.tutor.live.replay.ReplaySpeedParam;
import com.vallenix.tutor.live.ui.IReplayCallback;
import com.vallenix.tutor.live.ui.ProgressStrip;

/**
 * Wraps the replay control bar found inside the given container: play button, speed label,
 * progress strip, time display and the optional page stepper.
 */
public class ReplayControlBar {
    private View playButton;
    private TextView speedText;
    private ProgressStrip progressStrip;
    private PlaybackTimer timer;
    private ViewGroup container;
    private PageStepPositionViewWrapper replayPlayer;

    public ReplayControlBar(ViewGroup container) {
        this.container = container;
        // The container must hold views with these ids, and the casts assume each view has the
        // type named.
        playButton = container.findViewById(LiveResources.IdRes.live_play);
        speedText = (TextView) container.findViewById(LiveResources.IdRes.live_speed);
        progressStrip = (ProgressStrip) container.findViewById(LiveResources.IdRes.live_progress_strip);
        // The timer reads its time labels from the same container. It is set to clamp elapsed time
        // to the total and then stopped, so it only changes when progress is pushed in.
        this.timer = new PlaybackTimer(container);
        timer.setLimitToTotal(true);
        timer.stop();
    }

    public ReplayControlBar setReplayCallback(IReplayCallback callback) {
        progressStrip.setReplayCallback(callback);
        return this;
    }

    public float getProgressPercent() {
        return progressStrip.getSeekPercent();
    }

    /**
     * Updates both the time labels and the strip. The fraction is time divided by duration, so
     * 30000 of 120000 gives 0.25. A zero duration gives a float division result of infinity or
     * NaN, not an exception.
     */
    public void updateProgress(long time, long duration) {
        timer.updateDisplay(time, duration);
        progressStrip.setProgress(time * 1.0f / duration);
    }

    public void updateTime(long time, long duration) {
        // Only the time labels change. The strip keeps the fraction from the last updateProgress
        // call.
        timer.updateDisplay(time, duration);
    }

    /**
     * The selected state of the play button is the only record of whether playback is running.
     */
    public boolean isPlaying() {
        return playButton.isSelected();
    }

    public ReplayControlBar setPlaying(boolean isPlaying) {
        // Only the button's look and the answer of isPlaying change. Nothing is started or stopped
        // here.
        playButton.setSelected(isPlaying);
        return this;
    }

    public ReplayControlBar setPlayClickListener(View.OnClickListener listener) {
        playButton.setOnClickListener(listener);
        return this;
    }

    public ReplayControlBar setSpeedClickListener(View.OnClickListener listener) {
        speedText.setOnClickListener(listener);
        return this;
    }

    public void performPlayClick() {
        // The call goes through the listener set by setPlayClickListener, so code triggers the
        // same handling as a tap.
        playButton.performClick();
    }

    /**
     * Must be called before the replay page methods have any effect. Until then they do nothing
     * because replayPlayer is null.
     */
    public void initReplayPage(ReplaySummaryInfo.PageToInfo lastPageTo,
            PageStepPositionViewWrapper.PageChangeListener pageChangeListener) {
        // Calling this again builds a new wrapper, and this bar no longer uses the old one.
        this.replayPlayer = new PageStepPositionViewWrapper(container, lastPageTo, pageChangeListener);
    }

    public void setReplayEnabled(boolean isEnabled) {
        if (replayPlayer != null) {
            replayPlayer.setButtonsEnabled(isEnabled);
        }
    }

    public void seekReplay(long time) {
        if (replayPlayer != null) {
            replayPlayer.seekToNpt(time);
        }
    }

    public void resetReplayPage() {
        if (replayPlayer != null) {
            replayPlayer.goNextPage();
        }
    }

    /**
     * The speed object is stored as the view tag so a click listener can read the current speed
     * back from the view.
     */
    public void setSpeed(ReplaySpeedParam speed) {
        // %s uses the value's string form, so a speed of 1.5 shows as 1.5x.
        speedText.setText(String.format("%sx", speed.getSpeed()));
        speedText.setTag(speed);
    }

    public void setSpeedVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the label's space, so the bar layout does not shift.
        speedText.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
