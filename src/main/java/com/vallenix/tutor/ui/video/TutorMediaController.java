package com.vallenix.tutor.ui.video;

import android.widget.MediaController;

/**
 * Controller driven by MediaPlayerView; setPlaybackState receives the view's raw codes and
 * PlaybackStateCompat constants.
 */
public interface TutorMediaController
{
	void setMediaPlayer(MediaController.MediaPlayerControl player);

	/**
	 * Update media controller according to playbackState
	 * 
	 * @param playbackState
	 *            the player's playback state
	 */
	void setPlaybackState(int playbackState);

	void hide();

	void show();

	boolean isShowing();

	/**
	 * Clears progress bar
	 */
	void resetProgress();

	void setEnabled(boolean enable);

	/**
	 * MediaPlayerView never calls this.
	 */
	void onReleased();
}
