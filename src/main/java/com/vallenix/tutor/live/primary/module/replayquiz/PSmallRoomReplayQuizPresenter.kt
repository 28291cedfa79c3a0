/*
 * Presenter for replay quizzes: when the room bundle is not a past replay, it keeps answers in a
 * ReplayQuizRepository and marks the picked and correct options on the view. A single-choice
 * submit records the first option for a quiz, posts reward counts and refreshes the bar. An empty
 * repository on a non-ballot quiz shows a retry tip whose callback refetches quizzes. Message 16
 * with a positive arg2 refreshes the bar in retry mode. init must run first, because the
 * repository is a lateinit field.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import android.os.Message

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizReplayPresenter
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.module.reward.RewardEvents
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.OptionView
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils

import retrofit2.Call

class PSmallRoomReplayQuizPresenter : EnglishQuizReplayPresenter() {


    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var quizDataController: ReplayQuizRepository


    override fun init() {
        super.init()
        quizDataController = ReplayQuizRepository(getRoomInterface(), isReplayQuizEnabled)
    }

    /**
     * Empty body without a super call, so the parent's timer start never runs here.
     */
    override fun startQuizTimer(startTime: Long) {
    }

    override fun onQuizIng() {
        super.onQuizIng()

        if (isReplayQuizEnabled) updateBarView()
    }

    override fun stopQuizTimer() {
    }

    override fun onSingleChoiceSubmit(optionIndex: Int) {
        if (!isReplayQuizEnabled) return

        // Repeat submits for the same quizId stop here, so the option is stored and the reward
        // posted only once.
        if (quizDataController.isSubmitted(quizId)) return

        val question = quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion
        // A missing or non-choice question returns before markSubmitted, leaving the quiz open.
        val selectedOptionIndexes = question?.selectedOptionIndexes ?: return
        selectedOptionIndexes.add(optionIndex)
        quizDataController.markSubmitted(quizId)
        val supportCount = quizDataController.getSupportAnswerQuestionCount(quizId)
        val correctCount = quizDataController.getCorrectAnswerCount(quizId)
        RewardEvents.postExerciseResult(quizId, supportCount, correctCount)
        updateBarView()
    }

    private fun updateBarView(retry: Boolean = false) {
        // Ballot quizzes never show the retry tip, even when the repository is empty.
        if (quizDataController.isEmpty && !isBallotQuiz) {
            v.showRetryTip(retryBundle)
        } else {
            v.hideRetryTip()
            updateOptionView(retry)
        }
    }

    private fun updateOptionView(retry: Boolean = false) {
        if (quizDataController.isSubmitted(quizId)) {
            val question = quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion ?: return
            // Only the first index of each set is shown: with selected 2, correct 0 and correct
            // false, option 2 turns WRONG and option 0 CORRECT.
            val selectIndex = question.selectedOptionIndexes.iterator().next()
            val correctIndex = question.correctOptionIndexes.iterator().next()
            v.setOptionState(selectIndex, if (question.correct) OptionView.OptionState.CORRECT else OptionView.OptionState.WRONG)
            v.setOptionState(correctIndex, OptionView.OptionState.CORRECT)
        } else if (retry) {
            onQuizInvalidate()
        }
    }

    override fun getOptionCount(): Int {
        if (!isReplayQuizEnabled) return super.getOptionCount()
        if (isBallotQuiz) return super.getOptionCount()
        val question = quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion
        // Returns 0 options when no choice question is loaded yet.
        return question?.optionCount ?: 0
    }

    override fun getTeamCorrectRatioRankCall(quizId: Long): Call<QuizTeamCorrectRateRank> {
        return englishQuizApi.getCachedTeamCorrectRatioRank(episode.id, episode.teamId, quizId)
    }

    /**
     * Read from the room bundle on every access, not cached.
     */
    private val isReplayQuizEnabled: Boolean
        get() {
            val roomBundle = getRoomInterface<IRoom>().roomBundle
            return !roomBundle.isPastReplay
        }

    private val isBallotQuiz: Boolean
        get() = quizType == 1

    override fun handleMessage(msg: Message) {
        // Other message codes are dropped, and super.handleMessage is never called.
        if (msg.what == 16) {
            if (msg.arg2 > 0) updateBarView(true)
        }
    }

    private val retryBundle: TipRetryView.TipRetryBundle
        get() = TipRetryView.TipRetryBundle.create()
                .setType(if (isOffline) 1 else 0)
                .setTitle(if (isOffline)
                    ("\u7b54\u9898\u5361\u6570\u636e\u635f\u574f" + ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline)) else ResourceUtils.getString(LiveResources.StringRes.live_quiz_retry_tip))
                .setDescription(if (isOffline) ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline) else "")
                .setCallback { quizDataController.fetchQuizzes(true) }
}
