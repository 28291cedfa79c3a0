/*
 * A click asks the owner's presenter to load more, with no logging or checks first.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View

internal class LessonHomeViewClosure14(private val owner: LessonHomeView) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.presenter.loadMore()
    }
}
