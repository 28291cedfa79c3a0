/*
 * Orders AgendaCard objects by ascending startTime using compareValues; any element that is not an
 * AgendaCard makes compare throw ClassCastException.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lesson.base.model.AgendaCard

class AgendaCardStartTimeComparator<T> : java.util.Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        val lhsCard = lhs as AgendaCard
        val rhsCard = rhs as AgendaCard
        return compareValues(lhsCard.startTime, rhsCard.startTime)
    }
}
