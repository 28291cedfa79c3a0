/*
 * Groups one day's agenda cards and sums over them: count adds up each card's cache count, and
 * itemIds joins each card's keys in card order.
 */
package com.bramenia.tutor.module.offlinecache.model

import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay

class OfflineCacheDayItem(
    val dayItem: AgendaCardByDay,
    val cards: List<OfflineCacheCardItem>
): OfflineCacheItem {

    override fun count(): Int {
        var count = 0
        cards.forEach { count += it.count()}
        return count
    }

    override fun itemIds(): List<Int> {
        val itemIds = mutableListOf<Int>()
        // Ids that repeat across cards are kept, so the list size always equals count(); for
        // example, cards with keys {1,2} and {2} give [1,2,2] and a count of 3.
        cards.forEach { itemIds.addAll(it.itemIds()) }
        return itemIds
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineCacheDayItem) return false

        if (dayItem != other.dayItem) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayItem.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfflineCacheCardByDayItem(dayItem=$dayItem, cards=$cards)"
    }


}
