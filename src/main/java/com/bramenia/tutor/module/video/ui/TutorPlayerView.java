package com.bramenia.tutor.module.video.ui;

/**
 * Implemented by ExoPlayerView. Seek positions are in milliseconds.
 */
public interface TutorPlayerView {

    /**
     * Set content URI
     * @param uri
     */
    void setContentUri(final String uri);

    /**
     * Associate a media controller
     * @param controller
     */
    void setMediaController(TutorMediaController controller);

    /**
     * Play this video
     */
    void play(boolean playWhenReady);

    /**
     * Seek to position in milliseconds
     * @param msec
     */
    void seekTo(final int msec);

    /**
     * Stop this video.
     */
    void stop();

}
