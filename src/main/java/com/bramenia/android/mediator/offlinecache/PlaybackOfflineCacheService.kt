/*
 * Fallback that keeps the two progress calls live by asking ServiceLocator for the playback config
 * on each call. Every download call is a no-op, and the flags and the count are constants.
 */
package com.bramenia.android.mediator.offlinecache

import android.util.Pair
import com.bramenia.android.mediator.ServiceLocator

/**
 * Used when no module registers an [OfflineCacheService]: the progress comes from the live module's
 * playback config (getScore / formatValue, the replay's local progress); with no downloader
 * registered there are no cached files to remove or downloads to record or count, no notices to
 * pass on, and no episode is complete offline, so replays stream.
 */
class PlaybackOfflineCacheService : OfflineCacheService {
    /**
     * getScore's value passes through as it is, so the caller sees the playback config's meaning
     * for an episode without progress.
     */
    override fun getProgress(episodeId: Int): Float = ServiceLocator.getPlaybackConfig().getScore(episodeId)

    override fun formatProgress(progress: Float): String = ServiceLocator.getPlaybackConfig().formatValue(progress)

    override fun deleteEpisode(episodeId: Int) = Unit

    override fun onQueueFinished() = Unit

    override fun onNetworkError() = Unit

    override fun onDiskFull() = Unit

    /**
     * Both flags are false; second is never read while first is false, so every replay streams.
     */
    override fun checkOfflinePlayable(episodeId: Int): Pair<Boolean, Boolean> = Pair(false, false)

    override fun updateRecord(episodeId: Int, state: Int, path: String) = Unit

    /**
     * Zero downloads, which matches updateRecord recording nothing.
     */
    override fun getDownloadCount(): Int = 0
}
