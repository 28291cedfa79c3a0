/*
 * Shows the quiz position text, built from display flags in QuizTextShowingInfo and the question
 * index and count in PageActionInfo.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

import android.view.View
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo

class QuizIndexView(rootView: View) {

    private val quizIndexText: TextView = rootView.findViewById(LiveResources.IdRes.live_quiz_index)!!

    fun bindQuizIndex(indexInfo: QuizTextShowingInfo?, actionInfo: PageActionInfo?) {
        // If either argument is null, the method returns and the view's visibility and text stay
        // as they were.
        indexInfo ?: return
        actionInfo ?: return
        quizIndexText.visibility = View.VISIBLE
        val quizPrefix = if (indexInfo.showQuizText) "测验题 " else ""
        val format = if (indexInfo.showQuizText) "(第 %d/%d 题)" else "第 %d/%d 题"
        // With both flags true, index 0 and count 5, this gives "测验题 (第 1/5 题)". With both flags
        // false, the view is visible but its text is empty.
        val indexText = if (indexInfo.showQuestionIndex) format.format(
            actionInfo.questionIndexInQuiz + 1,
            actionInfo.questionCountInQuiz
        ) else ""
        quizIndexText.text = quizPrefix + indexText
    }
}
