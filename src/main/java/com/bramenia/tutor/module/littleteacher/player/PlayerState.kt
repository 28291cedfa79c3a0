/*
 * Holds three plain values for the video page. The getters and setters store whatever they are
 * given, with no checks and no thread handling, so readers always see the last value written.
 */
package com.bramenia.tutor.module.littleteacher.player

/**
 * Playback state of a little-teacher video page that outlives the player's callbacks: whether the
 * user is dragging the seek bar, whether the page wants the video playing, and the position to
 * continue from once the player is prepared again (0 means from the start).
 */
class PlayerState {
    private var seeking = false
    private var playing = false
    private var resumePositionMs = 0L

    fun isSeeking(): Boolean = seeking

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun getResumePosition(): Long = resumePositionMs

    fun setResumePosition(positionMs: Long) {
        resumePositionMs = positionMs
    }
}
