/*
 * A click asks the owner's presenter to refresh, with no logging or checks first.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View

internal class LessonHomeViewClosure12(private val owner: LessonHomeView) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.presenter.refresh()
    }
}
