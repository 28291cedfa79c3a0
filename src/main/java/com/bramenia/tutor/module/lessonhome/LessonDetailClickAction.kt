/*
 * Records the lesson detail click, then opens the lesson detail page for the current class id and
 * team id.
 */
package com.bramenia.tutor.module.lessonhome

internal class LessonDetailClickAction(private val fragment: LessonHomeFragment) : Function0<Unit> {
    override fun invoke() {
        trackClickAndOpenLessonDetail()
    }

    fun trackClickAndOpenLessonDetail() {
        fragment.trackClick("/click/lessonHomePage/viewLessonDetail")
        fragment.openLessonDetail(
            fragment.viewModel.classId(),
            fragment.viewModel.team()?.id ?: 0
        )
    }
}
