package com.bramenia.android.mediator.player

import android.content.Context
import android.view.View

interface VideoPlayer2 {

    /**
     * Null means no view to attach; callers must handle it.
     */
    fun createView(context: Context): View? = null

    fun prepare() = Unit

    /**
     * Opens the video file or URL for playback, drawing into view (one made by createView). True
     * when the player accepted the source; onPrepared follows once it can play. The default plays
     * nothing and answers false.
     */
    fun prepare(fileName: String, view: View?): Boolean = false

    fun pause() = Unit

    fun seekTo(position: Long) = Unit

    fun setListener(listener: VideoPlayerListener?) = Unit

    fun setAutoPlay(autoPlay: Boolean) = Unit

    /**
     * Default reports failure by returning false.
     */
    fun saveFrame(fileName: String, view: View?): Boolean = false

    fun start() = Unit

    /**
     * Position and duration default to 0 when nothing is loaded.
     */
    fun getPosition(): Long = 0L

    fun getDuration(): Long = 0L

    fun isPlaying(): Boolean = false

    fun stop() = Unit
}
