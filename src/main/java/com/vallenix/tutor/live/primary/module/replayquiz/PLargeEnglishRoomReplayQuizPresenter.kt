/*
 * Runs the English quiz bar in room replay and stores answers locally, with the quiz timer turned
 * off. The submit and redraw steps read a ReplayQuizRepository built in init, so init must run
 * before them. Answering works only outside past replays. Each quiz is submitted once and reported
 * as a reward result, then the bar redraws from the stored answer. An empty repository shows a
 * retry tip that refetches quizzes.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import android.os.Message
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizBarWrapper
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizReplayPresenter
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.module.reward.RewardEvents
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.OptionView
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import retrofit2.Call

class PLargeEnglishRoomReplayQuizPresenter : EnglishQuizReplayPresenter() {

    private lateinit var quizDataController: ReplayQuizRepository

    override fun init() {
        super.init()
        quizDataController = ReplayQuizRepository(getRoomInterface(), isReplayQuizEnabled())
    }

    /**
     * Redrawing as the quiz starts brings back an already submitted quiz locked, with its marks.
     */
    override fun onQuizIng() {
        super.onQuizIng()
        if (isReplayQuizEnabled()) {
            updateBarView()
        }
    }

    override fun onSingleChoiceSubmit(optionIndex: Int) {
        submitAnswer(listOf(optionIndex))
    }

    override fun onMultiChoiceSubmit(optionIndexes: MutableList<Int>) {
        submitAnswer(optionIndexes)
    }

    /**
     * Overridden without calling super, so no quiz timer runs here; stopQuizTimer matches.
     */
    override fun startQuizTimer(startTime: Long) {
        // nothing
    }

    override fun stopQuizTimer() {
        // nothing
    }

    /**
     * Only the quiz's first question takes the answer, and a non-choice question is ignored.
     */
    private fun submitAnswer(optionIndexes: List<Int>) {
        if (!isReplayQuizEnabled()) return
        if (quizDataController.isSubmitted(quizId)) {
            return
        }

        val page = quizDataController.getFirstQuestion(quizId)
        if (page is ReplayChoiceQuestion) {
            // The HashSet drops repeats, so indexes [2, 2] store just 2.
            page.selectedOptionIndexes.addAll(HashSet(optionIndexes))
            // After this, any later submit for the same quiz stops at the isSubmitted check.
            quizDataController.markSubmitted(quizId)

            val count = quizDataController.getSupportAnswerQuestionCount(quizId)
            val correct = quizDataController.getCorrectAnswerCount(quizId)
            RewardEvents.postExerciseResult(quizId, count, correct)

            updateBarView()
            frogLogger
                    .withParam("episodeId", episode.id)
                    .withParam("userId", LiveAndroid.getSupports().userId)
                    .logEvents("submitQuiz")
        }
    }

    /**
     * The retry flag passes through so that, on a reload, an unsubmitted quiz is invalidated.
     */
    private fun updateBarView(retry: Boolean = false) {
        if (quizDataController.isEmpty) {
            v.showRetryTip(getRetryBundle())
        } else {
            v.hideRetryTip()
            updateOptionView(retry)
        }
    }

    override fun getTeamCorrectRatioRankCall(quizId: Long): Call<QuizTeamCorrectRateRank> {
        return englishQuizApi.getCachedTeamCorrectRatioRank(episode.id, episode.teamId, quizId)
    }

    /**
     * A submitted quiz locks every option before marking them, and onQuizInvalidate runs only for
     * an unsubmitted quiz on retry.
     */
    private fun updateOptionView(retry: Boolean = false) {
        if (quizDataController.isSubmitted(quizId)) {
            val page = quizDataController.getFirstQuestion(quizId)
            if (page is ReplayChoiceQuestion) {
                updateAllOptionsInvalid()
                updateSelectedOptions(page)
            }
        } else if (retry) {
            onQuizInvalidate()
        }
    }

    private fun updateAllOptionsInvalid() {
        val optionCount = getOptionCount()
        for (i in 0 until optionCount) {
            v.setOptionState(i, OptionView.OptionState.INVALID)
        }
        (v as EnglishQuizModuleView).updateSubmitBtn(EnglishQuizBarWrapper.SubmitButtonStatus.HIDE)
    }

    /**
     * Later calls win, so wrong marks go first and correct marks override them. With selected {0,
     * 2}, correct options {2} and correct false, option 0 ends WRONG and option 2
     * ANSWERED_CORRECT. A correct option the user did not choose shows CORRECT.
     */
    private fun updateSelectedOptions(pageQuestion: ReplayChoiceQuestion) {
        //user submit options
        val selectedOptions = pageQuestion.selectedOptionIndexes
        if (!pageQuestion.correct) {
            for (option in selectedOptions) {
                v.setOptionState(option, OptionView.OptionState.WRONG)
            }
        }
        //real answer options
        for (option in pageQuestion.correctOptionIndexes) {
            if (selectedOptions.contains(option)) {
                v.setOptionState(option, OptionView.OptionState.ANSWERED_CORRECT)
            } else {
                v.setOptionState(option, OptionView.OptionState.CORRECT)
            }
        }
    }

    /**
     * With replay quizzes on, the stored first question gives the count. Any other question type
     * gives 0, which leaves the invalidating loop nothing to do.
     */
    override fun getOptionCount(): Int {
        if (!isReplayQuizEnabled()) return super.getOptionCount()
        val page = quizDataController.getFirstQuestion(quizId)
        return if (page is ReplayChoiceQuestion) page.optionCount else 0
    }

    private fun isReplayQuizEnabled(): Boolean {
        val roomBundle = getRoomInterface<IRoom>().roomBundle
        return !roomBundle.isPastReplay
    }

    /**
     * Type, title and description switch on isOffline, and the tip's callback calls
     * fetchQuizzes(true) on the repository.
     */
    private fun getRetryBundle(): TipRetryView.TipRetryBundle {
        return TipRetryView.TipRetryBundle.create()
                .setType(if (isOffline()) 1 else 0)
                .setTitle(if (isOffline()) "答题卡数据损坏${ResourceUtils.getString3(R.string.live_rank_retry_tip_desc_offline)}" else ResourceUtils.getString3(R.string.live_quiz_retry_tip))
                .setDescription(if (isOffline()) ResourceUtils.getString3(R.string.live_rank_retry_tip_desc_offline) else "")
                .setCallback {
                    quizDataController.fetchQuizzes(true)
                }
    }

    /**
     * Only message 16 with a positive arg2 is handled, redrawing the bar in retry mode. Other
     * messages are dropped, since super is not called.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            16 -> if (msg.arg2 > 0) {
                updateBarView(true)
            }
        }
    }
}
