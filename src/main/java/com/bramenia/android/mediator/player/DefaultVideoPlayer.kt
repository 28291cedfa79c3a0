/*
 * Implements VideoPlayer2 by forwarding each overridden call to the interface's default body, so
 * it creates no view, reports position and duration 0 and not playing, and saveFrame answers
 * false. prepare(fileName, view) and pause are not overridden and use the defaults directly.
 */
package com.bramenia.android.mediator.player

import android.content.Context
import android.view.View

class DefaultVideoPlayer : VideoPlayer2 {

    override fun createView(context: Context): View? = super.createView(context)

    override fun prepare() = super.prepare()

    override fun seekTo(position: Long) = super.seekTo(position)

    override fun setListener(listener: VideoPlayerListener?) = super.setListener(listener)

    override fun setAutoPlay(autoPlay: Boolean) = super.setAutoPlay(autoPlay)

    override fun saveFrame(fileName: String, view: View?): Boolean = super.saveFrame(fileName, view)

    override fun start() = super.start()

    override fun getPosition(): Long = super.getPosition()

    override fun getDuration(): Long = super.getDuration()

    override fun isPlaying(): Boolean = super.isPlaying()

    override fun stop() = super.stop()
}
