/*
 * Display data for one day, its date label and its agenda cards, compared by value: two days are
 * equal when the label and every card match in order.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

class DayViewObject(
        val timeDesc: String,
        val cards: List<AgendaCardViewObject>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayViewObject) return false

        if (timeDesc != other.timeDesc) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeDesc.hashCode()
        result = 31 * result + cards.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayViewObject(timeDesc=$timeDesc, cards=$cards)"
    }
}
