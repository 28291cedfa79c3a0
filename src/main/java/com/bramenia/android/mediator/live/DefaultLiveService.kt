package com.bramenia.android.mediator.live

/**
 * What ServiceLocator hands out when no live module registered a LiveService: no live version is
 * known, and there is no live player to tell about offline replays.
 */
class DefaultLiveService : LiveService {
    override fun getVersion(): String = ""
    override fun onOfflinePlaybackStarted() {}
    override fun onOfflinePlaybackStopped(episodeId: Int) {}
}
