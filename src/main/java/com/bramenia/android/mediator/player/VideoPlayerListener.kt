/*
 * Declares callbacks a player sends for readiness, play state, size, completion and errors.
 */
package com.bramenia.android.mediator.player

interface VideoPlayerListener {

    fun onPrepared()

    fun onPlayingChanged(playing: Boolean)

    fun onSizeChanged(width: Int, height: Int)

    fun onCompleted()

    fun onError()
}
