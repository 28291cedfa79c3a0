/*
 * Builds the offline cache screen's list items from download records and lesson products.
 * Unfinished downloads are grouped by lesson card; finished ones by card and then by day. Both
 * paths sort caches by start time, index cards by their agenda item ids, and pass to
 * groupCachesByCard, which looks up each cache's episode id in that index.
 */
package com.bramenia.tutor.module.offlinecache.ui

import android.util.SparseArray
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard
import com.bramenia.tutor.module.offlinecache.base.model.OfflineCacheLessonProduct
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

fun groupByEpisode(
    caches: List<OfflineCache>,
    products: List<OfflineCacheLessonProduct>,
): List<OfflineCacheCardItem> {
    val sortedCaches = caches.filter {
        it.state != OfflineCacheState.COMPLETE
    }.let {
        // This return exits groupByEpisode itself, skipping the index build when nothing is left.
        if (it.isEmpty()) return emptyList()
        it.sortedWith(OfflineCache.StartTimeComparator())
    }

    val posToCardCache = SparseArray<LessonAgendaCard>()
    products.map { product ->
        product.agendaCardByDays.map { it.agendaCards }.flatten()
            .forEach { card ->
                card.agendaCardItems.forEach {
                    // If two cards list the same agendaId, the card seen later owns it.
                    posToCardCache.put(it.agendaId, card)
                }
            }
    }
    return sortedCaches.groupCachesByCard(posToCardCache)
}

// Groups caches under the lesson card that owns their episode, in first-seen order.
private fun List<OfflineCache>.groupCachesByCard(posToCardCache: SparseArray<LessonAgendaCard>): LinkedList<OfflineCacheCardItem> {
    val result = LinkedList<OfflineCacheCardItem>()

    val cardToCaches = LinkedHashMap<LessonAgendaCard, LinkedHashMap<Int, OfflineCache>>()
    forEach {
        // Caches whose episode id matches no agenda item are left out of the result.
        val card = posToCardCache[it.episodeId] ?: return@forEach

        val currentCaches = cardToCaches[card] ?: LinkedHashMap()
        // Putting an existing episode id replaces the cache but keeps its original position in the
        // LinkedHashMap.
        currentCaches[it.episodeId] = it
        // Size 1 marks a card's first cache: the map is registered and the item added, and later
        // caches go into that same map object, so episodes 5 and 7 on card A yield one item
        // holding both.
        if (currentCaches.size == 1) {
            cardToCaches[card] = currentCaches
            result.add(OfflineCacheCardItem(card, currentCaches))
        }
    }
    return result
}



fun groupByDay(
    caches: List<OfflineCache>,
    products: List<OfflineCacheLessonProduct>,
): List<OfflineCacheDayItem> {
    val sortedCaches = caches.filter {
        it.state == OfflineCacheState.COMPLETE
    }.let {
        if (it.isEmpty()) return emptyList()
        it.sortedWith(OfflineCache.StartTimeComparator())
    }

    val cardToDayCache = mutableMapOf<LessonAgendaCard, AgendaCardByDay>()
    val posToCardCache = SparseArray<LessonAgendaCard>()
    products.map { product ->
        product.agendaCardByDays.forEach { day ->
            day.agendaCards.forEach {  card ->
                cardToDayCache[card] = day
                card.agendaCardItems.forEach {
                    posToCardCache.put(it.agendaId, card)
                }
            }
        }
    }

    val cardInfos = sortedCaches.groupCachesByCard(posToCardCache)
    val result = LinkedList<OfflineCacheDayItem>()

    val dayToCardInfos = LinkedHashMap<AgendaCardByDay, ArrayList<OfflineCacheCardItem>>()
    cardInfos.forEach {
        val day = cardToDayCache[it.card] ?: return@forEach

        val currentCardInfos = dayToCardInfos[day] ?: ArrayList()
        currentCardInfos.add(it)
        // As with cards, a day's item is added once and later cards append to its shared list.
        if (currentCardInfos.size == 1) {
            dayToCardInfos[day] = currentCardInfos
            result.add(OfflineCacheDayItem(day, currentCardInfos))
        }
    }
    return result
}
