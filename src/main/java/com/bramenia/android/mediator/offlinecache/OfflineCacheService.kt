package com.bramenia.android.mediator.offlinecache

import android.util.Pair

/**
 * What the offline download list and the live module's downloader need from each other: an
 * episode's replay progress as the list shows it, the removal of an episode's cached files, the
 * downloader's notices (queue finished, network error, disk full) and whether a cached replay can
 * be played offline. [PlaybackOfflineCacheService] answers while no module registers one.
 */
interface OfflineCacheService {
    /** The episode's replay progress, or a negative value when there is none. */
    fun getProgress(episodeId: Int): Float

    /** The progress as the list shows it. */
    fun formatProgress(progress: Float): String

    /** Removes the episode's cached replay files. */
    fun deleteEpisode(episodeId: Int)

    /** Every queued download has finished. */
    fun onQueueFinished()

    /** A download stopped because the network failed. */
    fun onNetworkError()

    /** A download stopped because the disk is full. */
    fun onDiskFull()

    /**
     * first: whether the episode's cache is complete, so the replay can play offline; second,
     * read only when first is true: whether the cached replay is the slim one.
     */
    fun checkOfflinePlayable(episodeId: Int): Pair<Boolean, Boolean>

    /** The same as [checkOfflinePlayable], under the name that the lesson home uses. */
    fun getVisibilityFlags(episodeId: Int): Pair<Boolean, Boolean> = checkOfflinePlayable(episodeId)

    /** Records an episode's download state and the path of its files. */
    fun updateRecord(episodeId: Int, state: Int, path: String)

    /** How many episodes are downloading or waiting to download. */
    fun getDownloadCount(): Int
}
