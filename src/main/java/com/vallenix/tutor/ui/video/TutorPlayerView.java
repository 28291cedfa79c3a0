package com.vallenix.tutor.ui.video;

import android.support.annotation.NonNull;

/**
 * Playback view API; playback starts only once the content URI is set and a surface exists.
 */
public interface TutorPlayerView
{
	void setContentUri(@NonNull String uri);

	void setMediaController(@NonNull TutorMediaController controller);

	/**
	 * Start playing.
	 *
	 * @param autoPlay
	 *            set to true if you want playback to start when the player has finished preparing.
	 */
	void requestPlayback(boolean autoPlay);

	void stopPlayback();

	/**
	 * @param msec
	 *            ms
	 */
	void seekToPosition(int msec);
}
