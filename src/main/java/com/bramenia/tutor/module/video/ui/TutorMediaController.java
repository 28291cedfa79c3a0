package com.bramenia.tutor.module.video.ui;

import android.widget.MediaController;

/**
 * Playback controls driven by ExoPlayerView. It forwards state changes and errors, calls reset
 * when the content URI changes, and toggles start and pause on touch.
 */
public interface TutorMediaController {

    /**
     * Set media player control
     *
     * @param mediaPlayerControl
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl);

    /**
     * Called when an error happens
     *
     * @param e
     */
    public void onError(Exception e);

    /**
     * Called when player state changed
     *
     * @param playWhenReady
     * @param playbackState
     */
    public void onStateChanged(boolean playWhenReady, int playbackState);

    /**
     * Play click
     */
    public void start();

    /**
     * Pause click
     */
    public void pause();

    /**
     * Reset this controller
     */
    public void reset();

    /**
     * true if is playing
     *
     * @return
     */
    public boolean isPlaying();

}
