/*
 * Declares merging a possibly null base lesson detail with another into one, and binding a detail
 * onto a lesson episode card.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail

interface LessonDetailMerger {

    fun mergeLessonDetail(base: UserSpecificLessonDetail?, other: UserSpecificLessonDetail): UserSpecificLessonDetail

    fun bindLessonDetail(card: LessonEpisodeCard, lessonDetail: UserSpecificLessonDetail)
}
