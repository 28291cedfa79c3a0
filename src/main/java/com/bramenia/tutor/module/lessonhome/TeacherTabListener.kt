/*
 * Tab callback that tracks a mentor or teacher click, then switches the fragment to the chosen
 * team id.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView

internal class TeacherTabListener(private val fragment: LessonHomeFragment) : (Int, Boolean) -> Unit {
    override fun invoke(teamId: Int, isMentor: Boolean) {
        // requireView throws if the fragment has no view at this point.
        val featureView = fragment.requireView().findViewById<LessonHomeFeatureView>(R.id.featureView)
        // Ignores taps while the teacher section is fully faded out by scrolling, so a hidden tab
        // cannot switch teams.
        if (featureView.teacherAlpha != 0f) {
            if (isMentor) {
                fragment.trackClick("/click/lessonHomePage/mentor")
            } else {
                fragment.trackClick("/click/lessonHomePage/teacher")
            }
            fragment.switchTeacher(teamId)
        }
    }
}
