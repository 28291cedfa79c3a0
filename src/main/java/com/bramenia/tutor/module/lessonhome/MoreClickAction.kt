/*
 * Click action that records the more-button click for tracking, then opens the more entry.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View

internal class MoreClickAction(private val fragment: LessonHomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.trackClick("/click/lessonHomePage/more")
        fragment.openMoreEntry()
    }
}
