/*
 * A click asks the owner's presenter to reload, with no logging or checks first.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View

internal class LessonHomeViewClosure13(private val owner: LessonHomeView) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.presenter.reload()
    }
}
