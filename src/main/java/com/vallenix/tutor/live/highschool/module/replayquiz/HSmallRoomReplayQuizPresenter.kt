/*
 * A small-class quiz presenter that, outside past replays, keeps a single-choice answer in
 * ReplayQuizCache. When that answer is submitted, it posts reward counts and logs the submission.
 * init must run first because it creates the cache. The cache then drives the bar view: the view
 * shows a retry tip when the cache is empty, otherwise the answered option states. Multi-choice
 * answers, local option storage and quiz timers are deliberately left as no-ops here.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

import android.os.Message
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizPresenter
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.module.reward.RewardEvents
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.OptionView
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import retrofit2.Call

class HSmallRoomReplayQuizPresenter : EnglishQuizPresenter(), UnifyQuizContract.SubmitListener {

    /**
     * Assigned in init; any use before init throws because the property is lateinit.
     */
    private lateinit var quizDataController: ReplayQuizCache

    override fun init() {
        super.init()
        // super.init runs first so that the room interface is available when the cache is built.
        quizDataController = ReplayQuizCache(getRoomInterface(), isReplayQuizEnabled)
    }

    override fun onQuizIng() {
        super.onQuizIng()
        if (isReplayQuizEnabled) {
            updateBarView()
        }
    }

    /**
     * An answer counts only when replay quiz is enabled and the question has not been fully
     * answered. It is appended to the first question's selectedOptionIndexes, and the quiz is then
     * marked submitted. After that, reward counts are posted, the bar is refreshed and the event
     * is logged.
     */
    override fun onSingleChoiceSubmit(optionIndex: Int) {
        if (!isReplayQuizEnabled) {
            return//不需要记录
        }

        // Once every question is answered, later taps return here, so a submitted answer cannot be
        // changed.
        if (quizDataController.isAllQuestionsAnswered(quizId)) {
            return//已提交答案是不可改的
        }

        (quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion)?.selectedOptionIndexes?.let { selectedOptionIndexes ->
            selectedOptionIndexes.add(optionIndex)
            quizDataController.markSubmitted(quizId)

            // Posts the count of questions that support answering and the count answered
            // correctly, as read back from the cache after marking.
            val challengeQuiz = quizDataController.getSupportAnswerQuestionCount(quizId)
            val anwsered = quizDataController.getCorrectAnswerCount(quizId)
            RewardEvents.postExerciseResult(quizId, challengeQuiz, anwsered)
            updateBarView()

            frogLogger.withParam("episodeId", episode.id)
                    .withParam("userId", LiveAndroid.getSupports().userId)
                    .logEvents("submitQuiz")
        }
    }

    override fun onMultiChoiceSubmit(optionIndexes: MutableList<Int>?) {
    }

    override fun getLocalUserOptions(): List<Int> = emptyList()

    override fun setLocalUserOptions(curOption: List<Int>) {
    }

    override fun clearLocalUserOptions() {
    }

    override fun getTeamCorrectRatioRankCall(quizId: Long): Call<QuizTeamCorrectRateRank> {
        return englishQuizApi.getCachedTeamCorrectRatioRank(episode.id, episode.teamId, quizId)
    }

    override fun startQuizTimer(startTime: Long) {
        //小班课不处理计时器
    }

    override fun stopQuizTimer() {
    }

    /**
     * True for every room except a past replay; it is re-read from the room bundle on each access.
     */
    private val isReplayQuizEnabled: Boolean
        get() = !getRoomInterface<IRoom>().roomBundle.isPastReplay

    /**
     * Only message 16 with a positive arg2 is handled, and it forces a retry refresh; all other
     * messages are dropped and not passed to super.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            16 -> if (msg.arg2 > 0) {
                updateBarView(true)
            }
        }
    }

    /**
     * An empty cache shows a retry tip whose callback reloads the quizzes. Otherwise the tip is
     * hidden and the options are redrawn.
     */
    private fun updateBarView(retry: Boolean = false) {
        if (quizDataController.isQuizCacheEmpty()) {
            v.showRetryTip(retryBundle)
        } else {
            v.hideRetryTip()
            updateOptionView(retry)
        }
    }

    private fun updateOptionView(retry: Boolean = false) {
        // The selected option is marked CORRECT or WRONG from question.correct, then the right
        // option is marked CORRECT. If both are the same option, it simply ends as CORRECT.
        if (quizDataController.isAllQuestionsAnswered(quizId)) {
            (quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion)?.let { question ->
                val selectedOptionIndex = question.selectedOptionIndexes.iterator().next()
                val correctOptionIndex = question.correctOptionIndexes.iterator().next()

                v.setOptionState(selectedOptionIndex, if (question.correct) OptionView.OptionState.CORRECT else OptionView.OptionState.WRONG)
                v.setOptionState(correctOptionIndex, OptionView.OptionState.CORRECT)
            }
        } else if (retry) {
            onQuizInvalidate()
        }
    }

    override fun getOptionCount(): Int {
        if (!isReplayQuizEnabled) {
            return super.getOptionCount()
        }
        // In replay mode the count comes from the cached first question; it falls back to 0 when
        // that question is missing or is not a choice question.
        return (quizDataController.getFirstQuestion(quizId) as? ReplayChoiceQuestion)?.optionCount ?: 0
    }

    private val retryBundle: TipRetryView.TipRetryBundle
        get() {
            // Offline gives type 1, a title that joins a fixed corruption notice with the offline
            // description, and that same description. Online gives type 0, the quiz retry tip and
            // an empty description.
            val type = if (isOffline) 1 else 0
            val title = if (isOffline)
                ("答题卡数据损坏" + ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline))
            else
                ResourceUtils.getString(LiveResources.StringRes.live_quiz_retry_tip)
            val description = if (isOffline)
                ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline)
            else
                ""
            return TipRetryView.TipRetryBundle.create()
                    .setType(type)
                    .setTitle(title)
                    .setDescription(description)
                    .setCallback(object : TipRetryView.RetryCallback {
                        override fun invoke() {
                            quizDataController.loadQuizzes(true)
                        }
                    })
        }
}
