/*
 * Builds a string map that holds srcLessonId from detail.id and srcTeamId from teamId, with both
 * values converted to text.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import com.bramenia.tutor.module.lessonhome.model.LessonDetail

internal class LessonHomeViewClosure2(private val owner: LessonHomeView, detail: LessonDetail, teamId: Int) : HashMap<String, String>() {
    init {
        put("srcLessonId", "" + detail.id)
        put("srcTeamId", "" + teamId)
    }
}
