/*
 * Keeps one CombinedKeynoteInfo per episode id for the whole process; put overwrites an existing
 * entry and get returns null when none exists.
 */
package com.vallenix.tutor.live.module.keynote.download

import android.util.SparseArray
import com.vallenix.tutor.live.network.api.KeynoteApi

object CombinedKeynoteCache {

    private val cache: SparseArray<KeynoteApi.CombinedKeynoteInfo> by lazy { SparseArray<KeynoteApi.CombinedKeynoteInfo>() }

    fun put(episodeId: Int, info: KeynoteApi.CombinedKeynoteInfo) {
        cache.put(episodeId, info)
    }

    fun get(episodeId: Int): KeynoteApi.CombinedKeynoteInfo? = cache[episodeId]
}
