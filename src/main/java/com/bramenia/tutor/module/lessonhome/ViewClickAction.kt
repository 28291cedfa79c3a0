/*
 * Click action that forwards any view click to the fragment's onViewClick.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View

internal class ViewClickAction(private val fragment: LessonHomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onViewClick()
    }
}
