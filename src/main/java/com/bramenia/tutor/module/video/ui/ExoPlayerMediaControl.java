/*
 * Adapts one ExoPlayer to Android's MediaController.MediaPlayerControl, so a standard
 * MediaController can play, pause, seek and read position, duration and buffering. Play and pause
 * both just set the player's play-when-ready flag.
 */
package com.bramenia.tutor.module.video.ui;

import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;

public class ExoPlayerMediaControl implements MediaController.MediaPlayerControl {
    private final ExoPlayer player;

    public ExoPlayerMediaControl(ExoPlayer player) {
        this.player = player;
    }

    public int getAudioSessionId() {
        // Callers of getAudioSessionId always get an UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public int getBufferPercentage() {
        return this.player.getBufferedPercentage();
    }

    public int getCurrentPosition() {
        // While getDuration reports -1, position and duration both read as 0; otherwise the long
        // millisecond values are narrowed to int.
        return this.player.getDuration() == -1 ? 0 : (int) this.player.getCurrentPosition();
    }

    public int getDuration() {
        return this.player.getDuration() == -1 ? 0 : (int) this.player.getDuration();
    }

    public boolean isPlaying() {
        // Play-when-ready alone is not enough: once playback has ended this reports false.
        return this.player.getPlayWhenReady() && this.player.getPlaybackState() != ExoPlayer.STATE_ENDED;
    }

    public void start() {
        this.player.setPlayWhenReady(true);
        // Once playback has ended, start also seeks to 0, so playback restarts from the beginning.
        if (this.player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
            this.player.seekTo(0);
        }
    }

    public void pause() {
        this.player.setPlayWhenReady(false);
    }

    public void seekTo(int timeMillis) {
        // The target is clamped to 0 through getDuration(): with a 60000 ms duration, 75000 seeks
        // to 60000 and -500 seeks to 0, and a -1 duration always seeks to 0.
        int clampedTimeMills = this.player.getDuration() == -1 ? 0 : Math.min(Math.max(0, timeMillis), getDuration());
        this.player.seekTo((long) clampedTimeMills);
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }
}
