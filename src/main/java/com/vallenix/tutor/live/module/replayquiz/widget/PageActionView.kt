/*
 * Drives the replay quiz's page-up, page-down and submit buttons. The constructor looks up the
 * three views, and setPageActionOnclickListener forwards their clicks to one listener.
 * bindPageActions sets each button's visibility and enabled state from the PageActionInfo position
 * and the answered flag.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo

class PageActionView(rootView: View) {

    interface PageActionClickListener {
        fun onPageUp()
        fun onPageDown()
        fun onSubmit()
    }

    /**
     * The !! throws a NullPointerException during construction if the layout lacks any of these
     * ids.
     */
    private val pageUpView: View = rootView.findViewById(LiveResources.IdRes.live_page_up)!!
    private val pageDownView: View = rootView.findViewById(LiveResources.IdRes.live_page_down)!!
    private var submitView: View = rootView.findViewById(LiveResources.IdRes.live_submit)!!

    /**
     * Each call replaces the listeners set by an earlier call.
     */
    fun setPageActionOnclickListener(pageActionClickListener: PageActionClickListener) {
        pageUpView.setOnClickListener {
            pageActionClickListener.onPageUp()
        }

        pageDownView.setOnClickListener {
            pageActionClickListener.onPageDown()
        }

        submitView.setOnClickListener {
            pageActionClickListener.onSubmit()
        }
    }

    /**
     * Null info hides all three buttons. A null answered also hides submit, because only false
     * shows it.
     */
    fun bindPageActions(info: PageActionInfo?, answered: Boolean? = false) {
        if (info == null) {
            pageUpView.visibility = View.GONE
            pageDownView.visibility = View.GONE
            submitView.visibility = View.GONE
            return
        }

        // 只有1个page的大题
        val isSinglePageQuestion = info.totalPagesInQuestion == 1
        // 只有1个quiz
        val isSingleQuizOnly = info.questionCountInQuiz == 1
        // Both arrows are hidden only for a quiz with one question that has one page.
        val isSingleQuestionPage = isSinglePageQuestion && isSingleQuizOnly

        // 第一页
        val isFirstPage = (info.pageIndexInQuestion == 0) && (info.questionIndexInQuiz == 0)
        // The first page is page 0 of question 0, where page-up stays visible but disabled.
        pageUpView.isEnabled = !isFirstPage
        pageUpView.visibility = if (isSingleQuestionPage) View.GONE else View.VISIBLE

        // 最后一页
        val isLastPage = (info.pageIndexInQuestion == info.totalPagesInQuestion - 1) &&
                (info.questionIndexInQuiz == info.questionCountInQuiz - 1)
        // For example, 3 pages and 2 questions put the last page at page 2 of question 1.
        pageDownView.isEnabled = !isLastPage
        pageDownView.visibility = if (isSingleQuestionPage) View.GONE else View.VISIBLE

        // 未作答、最后一页且题目支持作答时，显示提交按钮
        submitView.visibility = if (answered == false && isLastPage && info.quizSupportAnswer) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
