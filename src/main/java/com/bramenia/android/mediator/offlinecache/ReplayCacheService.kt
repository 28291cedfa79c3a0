package com.bramenia.android.mediator.offlinecache

/**
 * Whether an episode's replay is cached for offline play, for the past-replay page.
 * [OfflineReplayCacheService] answers while no module registers one.
 */
interface ReplayCacheService {
    /**
     * first: whether the episode's cache is complete; second, read only when first is true:
     * whether the cached replay is the slim one.
     */
    fun getCacheInfo(episodeId: Int): Pair<Boolean, Boolean>
}
