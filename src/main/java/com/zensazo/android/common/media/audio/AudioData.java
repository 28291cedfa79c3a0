package com.zensazo.android.common.media.audio;

/**
 * A recorded audio clip, known to the server by its id, with its length.
 */
public interface AudioData {
    /** The id under which the clip is stored; its play url is made from this id. */
    String getAudioId();

    /** The clip's length. */
    long getDuration();
}
