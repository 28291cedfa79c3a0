/*
 * Declares the English quiz contract. It has a repository that keeps the user's chosen options per
 * quiz and page and that submits answers or fetches reports through an
 * `EnglishQuizPresenter2.Callback2`. It also declares the view the presenter drives, a listener
 * view that holds locally chosen options, and `OptionViewType`. `OptionViewType` maps numeric type
 * codes to display titles, and `EnglishQuizBarWrapper` uses those titles to decide whether a
 * submit button is needed.
 */
package com.vallenix.tutor.live.module.englishquiz

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.engine.radio.message.CompleteOptionStatMessage
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport
import com.vallenix.tutor.live.module.englishquiz.data.OptionStatCounter
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract
import com.vallenix.tutor.live.ui.TipRetryView

interface EnglishQuizContract {


    interface EnglishQuizRepository {

        fun isValidOptionType(pageId: Int): Boolean

        /**
         * Options are stored per quiz id and page id, so the same quiz id with a different page
         * keeps a separate list.
         */
        fun getUserOptions(quizId: Long, pageId: Int): List<Int>

        fun saveUserOptions(quizId: Long, pageId: Int, options: List<Int>)

        fun deleteUserOptions(quizId: Long, pageId: Int)

        /**
         * Takes an `IntArray`, while saved options are a `List<Int>`. The outcome goes to
         * `callback` instead of being returned.
         */
        fun submitOptions(quizId: Long, pageId: Int, options: IntArray, callback: EnglishQuizPresenter2.Callback2)

        fun fetchReport(quizId: Long, callback: EnglishQuizPresenter2.Callback2)

        /**
         * Both cached getters are nullable, so callers must handle a null result.
         */
        fun getQuizData(): OptionStatCounter?

        fun onCompleteOptionStat(message: CompleteOptionStatMessage)

        fun getReport(): EnglishQuizReport?

        fun clearCache()
    }

    interface EnglishQuizView : UnifyQuizContract.UnifyQuizView {

        fun showLoading()

        fun setSubmitButtonStatus(status: EnglishQuizBarWrapper.SubmitButtonStatus)

        fun showOptionViewType(viewType: EnglishQuizContract.OptionViewType, answerCount: Int)

        fun showTipRetry(bundle: TipRetryView.TipRetryBundle)

        fun showSubmitResult()

        fun showReport()

        fun showCorrectRateRank(callback: AsyncDataCallback<QuizTeamCorrectRateRank>, fromMessage: Boolean)
    }

    /**
     * Also acts as a `UnifyQuizContract.SubmitListener`. It hands out and accepts mutable lists of
     * option values.
     */
    interface LocalOptionsView : UnifyQuizContract.SubmitListener {
        fun clearLocalUserOptions()

        fun getLocalUserOptions(): MutableList<Int>

        fun setLocalUserOptions(curOption: MutableList<Int>)
    }

    /**
     * `type` is the numeric code that `getOptionViewType` matches. `title` is the text
     * `EnglishQuizBarWrapper` puts in the quiz type label.
     */
    enum class OptionViewType(val type: Int, val title: String) {
        SINGLE_CHOICE(1, "单选题"),
        MULTI_CHOICE(2, "多选题"),
        UNCERTAIN_CHOICE(3, "不定项");

        companion object {

            @JvmStatic
            fun getOptionViewType(type: Int): OptionViewType {
                for (optionViewType in OptionViewType.values()) {
                    if (optionViewType.type == type) {
                        return optionViewType
                    }
                }
                return OptionViewType.SINGLE_CHOICE
            }

            @JvmStatic
            fun isSingleChoice(type: OptionViewType): Boolean {
                return type == OptionViewType.SINGLE_CHOICE
            }
        }
    }
}
