/*
 * Declares the MVP pair for replay quizzes. The view shows options, a page question with page and
 * text info, a retry tip, a quiz bar with a continue callback and a countdown. The presenter takes
 * submit and page up or down actions from that view.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.ui.TipRetryView

interface ReplayQuizContract {
    interface ReplayQuizView : MvpView {
        fun showOptions()

        fun hideOptions()

        /**
         * question is nullable, so a view must draw a page that has no question.
         */
        fun showPageQuestion(
            question: ReplayPageQuestion?,
            pageActionInfo: PageActionInfo,
            quizTextShowingInfo: QuizTextShowingInfo
        )

        fun showRetryTip(bundle: TipRetryView.TipRetryBundle)

        fun hideRetryTip()

        /**
         * The flag picks the confirm message; continueAction runs once the user confirms.
         */
        fun showQuizBar(hasUncompletedQuizCount: Boolean, continueAction: () -> Unit)

        fun showCountdown(delaySeconds: Long)
    }

    interface ReplayQuizPresenter : Presenter<ReplayQuizView> {

        fun onSubmit()

        fun onPageUp()

        fun onPageDown()
    }
}
