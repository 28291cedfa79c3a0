/*
 * A click logs a "teacher" event through the owner's logger, then calls showTeacher on the
 * presenter given at construction, not on owner.presenter.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonHomeContract.LessonHomePresenter

/**
 * 老师跳转
 */
internal class LessonHomeViewClosure11(private val owner: LessonHomeView, private val presenter: LessonHomePresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.eventLogger.log("teacher")
        presenter.showTeacher()
    }
}
