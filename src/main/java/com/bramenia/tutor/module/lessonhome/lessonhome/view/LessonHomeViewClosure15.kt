/*
 * A click logs a "rankingList" event through the owner's logger, then asks the presenter to show
 * the ranking list.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View

/**
 * 课堂包排行榜
 */
internal class LessonHomeViewClosure15(private val owner: LessonHomeView) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.eventLogger.log("rankingList")
        owner.presenter.showRankingList()
    }
}
