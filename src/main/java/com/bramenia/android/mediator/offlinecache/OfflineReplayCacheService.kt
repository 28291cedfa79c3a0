/*
 * Converts the android.util.Pair from the offline cache service into a Kotlin Pair, because the
 * platform pair's fields can hold null.
 */
package com.bramenia.android.mediator.offlinecache

import com.bramenia.android.mediator.ServiceLocator

/**
 * Answers from the offline cache service's checkOfflinePlayable, so both pages read one state.
 */
class OfflineReplayCacheService : ReplayCacheService {
    override fun getCacheInfo(episodeId: Int): Pair<Boolean, Boolean> {
        val playable = ServiceLocator.getOfflineCacheService().checkOfflinePlayable(episodeId)
        // Comparing with == true turns a null in either slot into false instead of throwing.
        return Pair(playable.first == true, playable.second == true)
    }
}
