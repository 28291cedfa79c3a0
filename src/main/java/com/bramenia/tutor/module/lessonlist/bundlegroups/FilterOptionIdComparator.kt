/*
 * Orders items by their FilterOption id; every compared element must be a FilterOption, or the
 * cast throws ClassCastException.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.bramenia.tutor.module.lesson.filter.model.FilterOption

internal class FilterOptionIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as FilterOption).id, (b as FilterOption).id)
}
