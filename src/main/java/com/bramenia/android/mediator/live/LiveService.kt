/*
 * Contract between other modules and the live-class module; the start and stop of an offline
 * replay are notices with no result.
 */
package com.bramenia.android.mediator.live

/**
 * What other modules need from the live-class module: its version (logged with every frog entry)
 * and notice that an offline replay starts or stops playing.
 */
interface LiveService {
    fun getVersion(): String
    fun onOfflinePlaybackStarted()
    fun onOfflinePlaybackStopped(episodeId: Int)
}
