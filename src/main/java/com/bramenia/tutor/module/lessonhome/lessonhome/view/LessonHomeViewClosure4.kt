/*
 * On a click delivered through SingleClickListener's onSingleClick, passes owner and the
 * LessonDetail captured at construction to LessonHomeView.`access$8200`.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View
import com.bramenia.android.common.util.SingleClickListener
import com.bramenia.tutor.module.lessonhome.model.LessonDetail

/**
 * 课程信息
 */
private class LessonHomeViewClosure4(private val owner: LessonHomeView,
                                     private val detail: LessonDetail
) : SingleClickListener() {
    override fun onSingleClick(view: View) {
        LessonHomeView.`access$8200`(owner, detail)
    }
}
