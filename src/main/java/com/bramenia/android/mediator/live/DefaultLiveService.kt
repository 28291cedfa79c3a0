/*
 * Fallback that forwards all three calls to the playback config, fetched anew from ServiceLocator
 * each time, so it follows whichever config is registered at the moment of the call.
 */
package com.bramenia.android.mediator.live

import com.bramenia.android.mediator.ServiceLocator

/**
 * What ServiceLocator hands out when no live module registered a LiveService: the live module's
 * playback config answers (its title is the live version; an offline replay's start starts the
 * replay stats, its stop uploads the episode's local progress).
 */
class DefaultLiveService : LiveService {
    override fun getVersion(): String = ServiceLocator.getPlaybackConfig().getTitle()
    override fun onOfflinePlaybackStarted() = ServiceLocator.getPlaybackConfig().onShow()
    /**
     * The episode id reaches onTabSelected unchanged.
     */
    override fun onOfflinePlaybackStopped(episodeId: Int) = ServiceLocator.getPlaybackConfig().onTabSelected(episodeId)
}
