/*
 * Defines the view and presenter pair for the replay quiz screen. The presenter receives submit
 * and page-navigation events, and the view renders a page question together with its action and
 * text-display info, plus loading, retry, confirm and finished states.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.ui.TipRetryView

interface ReplayQuizContract {

    interface ReplayQuizView : MvpView {

        /**
         * The question may be null, while the page action info and text info are always required.
         */
        fun showQuestion(question: ReplayPageQuestion?, pageActionInfo: PageActionInfo, quizTextShowingInfo: QuizTextShowingInfo)

        fun showQuizId(quizId: Long)

        fun showLoading()

        fun showRetryTip(bundle: TipRetryView.TipRetryBundle)

        fun hideRetryTip()

        /**
         * The retry flag is passed to the view, which runs the callback when the user confirms.
         */
        fun showConfirm(retry: Boolean, callback: () -> Unit)

        fun showQuizFinished()
    }

    interface ReplayQuizPresenter : Presenter<ReplayQuizView> {

        fun onSubmit()

        fun onPageUp()

        fun onPageDown()
    }
}
