/*
 * Drives the quiz answer bar shown while a large room is replayed, reacting to quiz user data, bar
 * actions received over EventBus and room messages. `inject` must run before `init`, which
 * registers with EventBus and builds the `ReplayQuizCache` that tracks questions, answers and
 * submission per quiz. `liveQuizData`, `currentQuizId` and the last single-question state are
 * shared by every handler, and `showExerciseBar` re-reads them from the room and redraws the bar
 * after nearly every change. Page moves go through the keynote controller, and each page reached
 * is saved in `ExercisePageStore` under the episode and quiz, so a later ING state can return to
 * it. `detach` clears those saved pages and unregisters from EventBus.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.data.quiz.LiveQuizData
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.ExercisePageStore
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController
import com.vallenix.tutor.live.module.large.quiz.QuizPresenter
import com.vallenix.tutor.live.module.large.quiz.SingleQuestionQuizPresenter
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.module.replayquiz.widget.BlankFillingQuizAction
import com.vallenix.tutor.live.module.reward.RewardEvents
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.episodeId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HLargeRoomReplayQuizPresenter : RoomP<ReplayQuizContract.ReplayQuizView>(),
        ReplayQuizContract.ReplayQuizPresenter,
        UserDataHandlers.UserDataHandler
{
    // Set only by `inject`, which therefore has to run before `init` and before any page move
    // resolves `keynoteService`.
    private lateinit var roomInterface: RoomInterface<BaseLargeRoom>
    private lateinit var baseRoom: BaseLargeRoom
    // Created in `init` with the replay-enabled flag; submission, answer counts, question lookup
    // and retry reloading all go through it.
    private lateinit var quizDataController: ReplayQuizCache

    // Refreshed from `baseRoom.currentQuizData` by `showExerciseBar` and `restoreExercisePage`;
    // while it is null, paging falls back to the room's previous and next page ids instead of the
    // quiz page list.
    private var liveQuizData: LiveQuizData? = null
    // Zero is `INVALID_QUIZ_ID`; both SHOW_RANK branches also set zero, so a submit during a rank
    // display returns early.
    private var currentQuizId = 0L
    // Kept even when its state is null, so `indexAndTotalPage` always sees the latest object.
    private var currentSingleQuestionQuizState: SingleQuestionQuizState? = null

    private val logger: IDebugLog = FrogLog.createLog("HLargeRoomReplayQuizPresenter")

    // Resolved lazily on the first page move, which is why `roomInterface` must already be
    // injected by then.
    private val keynoteService: KeynotePageController by lazy { roomInterface.getService(KeynotePageController::class.java) }

    private fun setCurrentPageIdImmediately(pageId: Int ) {
        keynoteService.setCurrentPageId(pageId, true)
    }


    fun init() {
        EventBus.getDefault().register(this)
        baseRoom = roomInterface.room as BaseLargeRoom
        val isReplayQuizEnabled = isReplayQuizEnabled()

        quizDataController = ReplayQuizCache(roomInterface, isReplayQuizEnabled)
    }

    override fun getViewClass(): Class<ReplayQuizContract.ReplayQuizView> {
        return ReplayQuizContract.ReplayQuizView::class.java
    }

    // Actions other than page up, page down and submit only redraw the bar.
    @Subscribe
    fun onEvent(quizAction: BlankFillingQuizAction) {
        when (quizAction) {
            BlankFillingQuizAction.REPLAY_PAGE_UP -> onPageUp()
            BlankFillingQuizAction.REPLAY_PAGE_DOWN -> onPageDown()
            BlankFillingQuizAction.SUBMIT -> onSubmit()
            else -> showExerciseBar()
        }
    }

    override fun onPageUp() {
        val liveQuizDataLoc = liveQuizData
        if (liveQuizDataLoc == null) {
            setCurrentPageIdImmediately(baseRoom.prePageId)
        } else {
            // `currentPageIndex` is -1 when the shown page is outside the quiz, so page up tries
            // -2, fails the range check and stays put.
            val currentIndex = currentPageIndex
            val beforePageIndex = currentIndex - 1
            if (beforePageIndex in 0..liveQuizDataLoc.pageIds.size - 1) {
                val questionId = liveQuizDataLoc.pageIds[beforePageIndex]
                setCurrentPageIdImmediately(questionId)
            }
        }
        // Redraw first, then persist the page now shown, so a later `restoreExercisePage` can
        // return to it.
        showExerciseBar()
        storeExercisePage()
    }

    override fun onPageDown() {
        val liveQuizDataLoc = liveQuizData
        if (liveQuizDataLoc == null) {
            setCurrentPageIdImmediately(baseRoom.nextPageId)
        } else {
            val currentIndex = currentPageIndex
            val nextPageIndex = currentIndex + 1
            // Starting from index -1, page down yields 0 and lands on the quiz's first page.
            if (nextPageIndex in 0..liveQuizDataLoc.pageIds.size - 1) {
                val questionId = liveQuizDataLoc.pageIds[nextPageIndex]
                setCurrentPageIdImmediately(questionId)
            }
        }
        showExerciseBar()
        storeExercisePage()
    }

    // The event is logged even when `submitAnswer` returns early for an invalid quiz id.
    override fun onSubmit() {
        submitAnswer()
        frogLogger
                .withParam("episodeId", episodeId)
                .withParam("userId", LiveAndroid.getSupports().userId)
                .logEvents("submitQuiz")
    }

    private fun submitAnswer() {
        if (currentQuizId == INVALID_QUIZ_ID) {
            return
        }
        // Submits at once when every question has an answer; otherwise the submit waits on the
        // block passed to `awaitThen`.
        if (quizDataController.isAllQuestionsAnswered(currentQuizId)) {
            doSubmitAnswer()
        } else {
            // The quiz id is captured so the block does nothing if the current quiz has changed by
            // the time it runs.
            val accessQuizId = currentQuizId
            v.awaitThen(quizDataController.isSingleQuestionQuiz(currentQuizId)) {
                if (accessQuizId == currentQuizId) {
                    doSubmitAnswer()
                }
            }
        }
    }

    // Marks the quiz submitted, then posts the total of answerable questions and the correct count
    // through `RewardEvents` before redrawing the bar.
    private fun doSubmitAnswer() {
        quizDataController.markSubmitted(currentQuizId)
        val total = quizDataController.getSupportAnswerQuestionCount(currentQuizId)
        val correct = quizDataController.getCorrectAnswerCount(currentQuizId)
        RewardEvents.postExerciseResult(currentQuizId, total, correct, liveQuizData?.quizType)

        showExerciseBar()
    }

    // Position of the room's current page in the quiz page list; -1 when there is no quiz data or
    // the page is not in the list.
    private val currentPageIndex: Int
        get() {
            val ids = liveQuizData?.pageIds
            val index = ids?.indexOf(baseRoom.currentPageIdR) ?: -1
            return index
        }

    private fun setCurrentQuizId(quizId: Long) {
        currentQuizId = quizId
        v.setQuizId(quizId)
    }

    // Single-question state is checked first; any other user data type is ignored.
    override fun onUserData(userData: IUserData) {
        if (userData is SingleQuestionQuizState) {
            updateSingleQuestionState(userData)
            return
        }
        if (userData is LiveQuizState) {
            updateLiveQuizState(userData)
        }
    }

    private fun updateSingleQuestionState(userData: SingleQuestionQuizState) {
        currentSingleQuestionQuizState = userData
        val state = userData.state ?: return

        when (state) {
            // ING closes any rank, adopts the quiz id, returns to the saved page, and redraws the
            // bar.
            ISingleQuestionQuizState.State.ING -> {
                closeSingleQuestionRank()
                setCurrentQuizId(userData.quizId)
                restoreExercisePage()
                showExerciseBar()
            }
            ISingleQuestionQuizState.State.SHOW_RANK -> {
                v.clearQuiz()
                setCurrentQuizId(0L)
                // With unified quizzes the rank message carries the quiz id; otherwise it carries
                // the room's current question id.
                if (baseRoom.usingUnifiedQuiz()) {
                    SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK.setParams(userData.quizId, true)
                } else {
                    SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK.setParams(baseRoom.currentQuestionIdR, true)
                }

                EventBus.getDefault().post(SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK)
            }
            // INIT and END close the rank, but the bar is cleared only if the room reports no
            // exercise in progress.
            ISingleQuestionQuizState.State.INIT,
            ISingleQuestionQuizState.State.END -> {
                closeSingleQuestionRank()
                endExercise()
            }
        }
    }

    // Gives [page index, page total] from the room, with the total replaced during an ING
    // single-question quiz that has pages; for example, a room value of [1, 1] with four page ids
    // becomes [1, 4].
    private val indexAndTotalPage: IntArray
        get() {
            val indexAndPage = baseRoom.indexAndTotalPageForQuestionR

            val userData = currentSingleQuestionQuizState
            if (userData != null && userData.state === ISingleQuestionQuizState.State.ING) {
                if (userData.pageIds.isNotEmpty()) {
                    indexAndPage[1] = userData.pageIds.size
                }
            }
            return indexAndPage
        }

    private fun endExercise() {
        if (!baseRoom.isExerciseOngoing) {
            v.clearQuiz()
            setCurrentQuizId(INVALID_QUIZ_ID)
        }
    }

    private fun closeSingleQuestionRank() {
        EventBus.getDefault().post(SingleQuestionQuizPresenter.SingleQuestionMessage.CLOSE_RANK)
    }

    // Mirrors `updateSingleQuestionState` for multi-question quizzes, except that the rank message
    // is posted only when the room has quiz data.
    private fun updateLiveQuizState(quizState: LiveQuizState) {
        val state = quizState.state ?: return
        when (state) {
            LiveQuizState.State.ING -> {
                closeLiveQuizRank()
                setCurrentQuizId(quizState.id)
                restoreExercisePage()
                showExerciseBar()
            }
            LiveQuizState.State.SHOW_RANK -> {
                v.clearQuiz()
                setCurrentQuizId(0L)
                val liveQuizData = baseRoom.currentQuizData
                if (liveQuizData != null) {
                    val message = QuizPresenter.QuizMessage.SHOW_RANK
                    message.setParams(baseRoom.usingUnifiedQuiz(), liveQuizData.quizType, quizState.id, true)
                    EventBus.getDefault().post(message)
                }
            }
            LiveQuizState.State.INIT,
            LiveQuizState.State.END -> {
                closeLiveQuizRank()
                endExercise()
            }
        }
    }

    private fun closeLiveQuizRank() {
        EventBus.getDefault().post(QuizPresenter.QuizMessage.CLOSE_RANK)
    }

    // Shared redraw: takes quiz id, page position and quiz data from the room, looks up the
    // question when replay quiz is enabled, then fills the bar or hides it.
    private fun showExerciseBar() {
        setCurrentQuizId(baseRoom.currentQuizId)
        val questionId = baseRoom.currentQuestionIdR
        val indexAndTotal: IntArray
        // A negative question id is treated as one page at index 0.
        indexAndTotal = if (questionId < 0) {
            intArrayOf(0, 1)
        } else {
            indexAndTotalPage
        }
        liveQuizData = baseRoom.currentQuizData

        var questionData: ReplayPageQuestion? = null

        val isReplayQuizEnabled = isReplayQuizEnabled()
        if (isReplayQuizEnabled) {
            val quizData = liveQuizData
            if (quizData != null) {
                // Subtracting the page index from the page id gives the lookup key; page id 105 at
                // index 2 looks up 103.
                val offset = baseRoom.currentPageIdR - indexAndTotal[0]
                questionData = quizDataController.getQuestionByPage(currentQuizId, offset)
            } else {
                questionData = quizDataController.getFirstQuestion(currentQuizId)
            }
            // When no question is found, unified quizzes show a retry tip whose callback reloads
            // quizzes, and other quizzes still show the quiz area.
            if (questionData == null) {
                // 当前完全没有题目
                if (baseRoom.usingUnifiedQuiz()) {
                    val bundle = retryBundle
                    v.showRetry(bundle)
                } else {
                    v.showQuiz()
                }
            } else {
                v.showQuiz()
            }
        }

        // True for past replays, where replay quiz is disabled.
        val replayOfExercise = !isReplayQuizEnabled
        val quizData = liveQuizData
        if (quizData != null) {
            // `questionIndex` is -1 when the current question is not in this quiz.
            val questionIndex = quizData.questionIds.indexOf(questionId)
            val totalQuestionCount = quizData.questionIds.size
            val showSubmit = quizDataController.isSupportAnswer(currentQuizId)
            v.showQuestion(questionData, PageActionInfo(indexAndTotal[0],
                    indexAndTotal[1], showSubmit, questionIndex, totalQuestionCount),
                    QuizTextShowingInfo(replayOfExercise, true))
        } else {
            if (indexAndTotal[1] <= 1 && !isReplayQuizEnabled) {// 重播，只有一页，不显示答题条
                goneExerciseBar()
                return
            }

            // 如果是第一次进入练习/回放，会让用户停留在答题卡上
            if (ExercisePageStore.getReplayPage(episodeId, currentQuizId) == -1) {
                // Steps back once per page index; at index 3 it calls `prePageId` three times,
                // then stores page 0, so later redraws find a saved page and skip this.
                val count = indexAndTotal[0]
                for (i in 0..count - 1) {
                    setCurrentPageIdImmediately(baseRoom.prePageId)
                }
                indexAndTotal[0] = 0
                storeExercisePage()
            }

            val showSubmit = quizDataController.isSupportAnswer(currentQuizId)
            v.showQuestion(questionData, PageActionInfo(indexAndTotal[0],
                    indexAndTotal[1], showSubmit),
                    QuizTextShowingInfo(replayOfExercise))
        }
    }

    // Offline rooms get type 1 and a description; online rooms get type 0 and an empty
    // description.
    private val retryBundle: TipRetryView.TipRetryBundle
        get() {
            val type = if (isOffline) 1 else 0
            val title = if (isOffline)
                "答题卡数据损坏" + ResourceUtils.getString(R.string.live_rank_retry_tip_desc_offline)
            else
                ResourceUtils.getString(R.string.live_quiz_retry_tip)
            val description = if (isOffline) ResourceUtils.getString(R.string.live_rank_retry_tip_desc_offline) else ""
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

    private fun goneExerciseBar() {
        v.hideExerciseBar()
    }

    // Returns to the saved page for the current quiz, or to the quiz's first page when no page is
    // saved.
    private fun restoreExercisePage() {
        liveQuizData = baseRoom.currentQuizData
        val pageId = ExercisePageStore.getReplayPage(episodeId, currentQuizId)
        if (pageId == -1) {
            jumpToFirstPageOfQuiz()
            return
        }

        val quizQuestionId = baseRoom.getQuiestionIdOfPage(pageId)
        val currentQuestionId = baseRoom.currentQuestionIdR
        val quizData = liveQuizData
        // With a question list, both the saved page's question and the shown question must belong
        // to this quiz, and the saved page must be one of its pages.
        if (quizData?.questionIds != null) {
            if (!quizData.questionIds.contains(quizQuestionId)
                    || !quizData.questionIds.contains(currentQuestionId)) {
                // 如果当前存上来的pageId对应到的题目不属于当前练习，或者
                // 当前显示的题目不属于当前练习，就跳到第一页
                jumpToFirstPageOfQuiz()
                return
            }
            if (quizData.pageIds.contains(pageId)) {
                setCurrentPageIdImmediately(pageId)
                logger.putField("pageId", pageId).warn("multiQuiz/jumpToPage")
            } else {
                jumpToFirstPageOfQuiz()
            }
        } else{
            // Without a question list, it jumps only when the saved page's question matches a
            // non-zero current question.
            if (currentQuestionId == 0 || quizQuestionId != currentQuestionId) {
                return
            }
            setCurrentPageIdImmediately(pageId)
            logger.putField("pageId", pageId).warn("singleQuiz/jumpToPage")
            showExerciseBar()
        }
    }

    // Does nothing when there is no quiz data or the page list is null or empty.
    private fun jumpToFirstPageOfQuiz() {
        val quizData = liveQuizData
        if (quizData != null) {
            val pageIds = quizData.pageIds
            if (pageIds == null || pageIds.isEmpty()) {
                return
            }
            val pageId = quizData.pageIds[0]
            setCurrentPageIdImmediately(pageId)
            logger.putField("pageId", pageId).warn("jumpToFirstPageOfQuiz")
            showExerciseBar()
        }

    }

    // Replay quiz is enabled unless the room bundle marks a past replay.
    private fun isReplayQuizEnabled(): Boolean {
        val state = roomInterface.roomBundle
        return !state.isPastReplay
    }

    // Saved under episode id and current quiz id; `restoreExercisePage` and `showExerciseBar` read
    // it back, with -1 meaning nothing is saved.
    private fun storeExercisePage() {
        ExercisePageStore.saveReplayPage(episodeId, currentQuizId, baseRoom.currentPageIdR)
    }

    // Saved pages are cleared for every quiz id the cache knows before unregistering from
    // EventBus.
    override fun detach() {
        super.detach()
        ExercisePageStore.clearReplayPages(episodeId, quizDataController.getQuizIds())
        EventBus.getDefault().unregister(this)
    }

    // The unchecked cast means a room interface for another room type would fail later, at
    // `init`'s `BaseLargeRoom` cast or on use.
    override fun <T : RoomState2?> inject(roomInterface: RoomInterface<T>) {
        this.roomInterface = roomInterface as RoomInterface<BaseLargeRoom>
    }

    override fun <T : RoomState2?> getRoomInterface(): RoomInterface<T> {
        return roomInterface as RoomInterface<T>
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Message 16 redraws the bar only when `arg2` is positive; 36 rechecks the room
            // status; all other messages are ignored.
            16 -> if (msg.arg2 > 0) {
                showExerciseBar()
            }
            36 -> onRoomStatusUpdate()
            else -> {
            }
        }
    }

    private fun onRoomStatusUpdate() {
        // Reads the room again instead of using the `baseRoom` field, and hides the bar once no
        // exercise is in progress.
        val baseRoom = roomInterface.room as BaseLargeRoom
        if (!baseRoom.isExerciseOngoingR()) {
            goneExerciseBar()
        }
    }

    companion object {
        /**
         * Zero marks no active quiz, so `submitAnswer` ignores it.
         */
        private const val INVALID_QUIZ_ID = 0L
    }

}
