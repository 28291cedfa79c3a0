/*
 * Fixed fallback in which every read returns the same values, so reports carry episode 0 when no
 * lesson is known.
 */
package com.bramenia.android.mediator.lesson

/**
 * What ServiceLocator hands out when no module registered a LessonInfo: no lesson (episode 0,
 * empty category and class type).
 */
class EmptyLessonInfo : LessonInfo {
    override val episodeId: Int = 0
    override val category: String = ""
    override val classType: String = ""
}
