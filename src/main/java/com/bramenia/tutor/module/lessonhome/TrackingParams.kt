/*
 * A string HashMap with the given initial capacity, filled at construction with the source lesson
 * id and team id as strings.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard

class TrackingParams(lesson: LessonEpisodeCard, teamId: Int, capacity: Int) : HashMap<String, String>(capacity) {
    init {
        put("srcLessonId", lesson.id.toString())
        put("srcTeamId", teamId.toString())
    }

}
