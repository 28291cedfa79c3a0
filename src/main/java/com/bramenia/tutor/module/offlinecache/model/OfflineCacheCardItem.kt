/*
 * Wraps one lesson agenda card together with its offline caches keyed by Int, and counts and lists
 * those keys for OfflineCacheItem. Equality covers both the card and the map.
 */
package com.bramenia.tutor.module.offlinecache.model

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard

class OfflineCacheCardItem(
    val card: LessonAgendaCard,
    val caches: Map<Int, OfflineCache>
): OfflineCacheItem {

    override fun count(): Int {
        return caches.size
    }

    override fun itemIds(): List<Int> {
        // Follows the map's key iteration order; toList makes a copy, so later changes to the map
        // do not alter the returned list.
        return caches.keys.toList()
    }

    fun getCacheMap(): Map<Int, OfflineCache> {
        return caches
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineCacheCardItem) return false

        if (card != other.card) return false
        if (caches != other.caches) return false

        return true
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + caches.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfflineCacheCardItem(card=$card, caches=$caches)"
    }
}
