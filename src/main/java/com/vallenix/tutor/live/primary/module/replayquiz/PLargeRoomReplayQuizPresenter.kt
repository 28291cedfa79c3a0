/*
 * Drives the quiz exercise bar of a large room while in replay. It reacts to quiz state user data
 * (single-question and live quiz), to page and submit actions posted on the EventBus, and to room
 * messages. Shared state is the current quiz id, the cached LiveQuizData (non-null means
 * multi-question mode) and the last single-question state. showExerciseBar re-reads the quiz id
 * and quiz data from the room on every call. inject must run before init, which registers on the
 * EventBus. detach clears the saved replay pages and unregisters.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveResources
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
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Gets its room through inject rather than a constructor; updateLiveQuizState is protected so
 * subclasses can reuse it.
 */
open class PLargeRoomReplayQuizPresenter : RoomP<ReplayQuizContract.ReplayQuizView>(), UserDataHandlers.UserDataHandler, ReplayQuizContract.ReplayQuizPresenter {

    /**
     * Reading this or the two fields below before inject and init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomInterface: RoomInterface<BaseLargeRoom>
    private lateinit var baseRoom: BaseLargeRoom
    /**
     * Built in init with the replay flag as it was at that moment; later flag changes do not reach
     * it.
     */
    private lateinit var quizDataController: ReplayQuizRepository

    private val logger: IDebugLog = FrogLog.createLog("PLargeRoomReplayQuizPresenter")
    /**
     * INVALID_QUIZ_ID (0) means no active quiz; submitting does nothing while it holds that value.
     */
    private var currentQuizId = INVALID_QUIZ_ID
    /**
     * Kept only so getIndexAndTotalPage can swap in the page count of a running single-question
     * quiz.
     */
    private var currentSingleQuestionQuizState: SingleQuestionQuizState? = null
    /**
     * Refreshed in showExerciseBar and restoreExercisePage, so paging uses the value from the
     * latest of those calls.
     */
    private var liveQuizData: LiveQuizData? = null

    /**
     * Resolved on first use, so it is not touched during init.
     */
    private val keynoteService by lazy<KeynotePageController>(RoomServiceGetter(this))

    /**
     * Reads roomInterface, so inject must come first; registering here lets onEvent receive widget
     * actions until detach.
     */
    fun init() {
        EventBus.getDefault().register(this)
        baseRoom = roomInterface.room
        quizDataController = ReplayQuizRepository(roomInterface, isReplayQuizEnabled())
    }

    override val viewClass: Class<ReplayQuizContract.ReplayQuizView>
        get() = ReplayQuizContract.ReplayQuizView::class.java

    @Subscribe
    fun onEvent(quizAction: BlankFillingQuizAction) {
        // Any action other than the three paging and submit values just redraws the bar.
        when (quizAction) {
            BlankFillingQuizAction.REPLAY_PAGE_UP -> onPageUp()
            BlankFillingQuizAction.REPLAY_PAGE_DOWN -> onPageDown()
            BlankFillingQuizAction.SUBMIT -> onSubmit()
            else -> showExerciseBar()
        }
    }

    /**
     * Every page change in this presenter goes through this wrapper to the keynote controller.
     */
    private fun setCurrentPageIdImmediately(pageId: Int) {
        keynoteService.setCurrentPageId(pageId, true)
    }

    /**
     * With pageIds [10, 11, 12] and current page 11, index 0 selects page 10; on page 10 the index
     * is -1 and nothing moves. The bar is redrawn and the page saved in every case.
     */
    override fun onPageUp() {
        if (liveQuizData == null) {
            setCurrentPageIdImmediately(baseRoom.prePageId)
        } else {
            val index = getCurrentPageIndex() - 1
            if (index >= 0 && index < liveQuizData!!.pageIds.size) {
                setCurrentPageIdImmediately(liveQuizData!!.pageIds[index])
            }
        }
        showExerciseBar()
        storeExercisePage()
    }

    /**
     * If the current page is not in pageIds, indexOf gives -1 and adding one selects index 0, so
     * paging down jumps to the quiz's first page.
     */
    override fun onPageDown() {
        if (liveQuizData == null) {
            setCurrentPageIdImmediately(baseRoom.nextPageId)
        } else {
            val index = getCurrentPageIndex() + 1
            if (index >= 0 && index < liveQuizData!!.pageIds.size) {
                setCurrentPageIdImmediately(liveQuizData!!.pageIds[index])
            }
        }
        showExerciseBar()
        storeExercisePage()
    }

    override fun onSubmit() {
        submitAnswer()

        // Logged even when submitAnswer returned early because no quiz is active.
        frogLogger
                .extra("episodeId", getEpisodeId())
                .extra("userId", LiveAndroid.getSupports().userId)
                .logEvent("submitQuiz")
    }

    private fun submitAnswer() {
        if (currentQuizId == INVALID_QUIZ_ID) {
            return
        }

        if (quizDataController.isAllQuestionsAnswered(currentQuizId)) {
            // 已全部答题
            doSubmitAnswer()
        } else {
            // 未答完，需要确认是否提交
            val quizId = currentQuizId
            // The quiz id is captured so that a confirmation arriving after the quiz has changed
            // is ignored.
            v.showQuizBar(isMultiQuiz()) {
                if (quizId == currentQuizId) {
                    doSubmitAnswer()
                }
            }
        }
    }

    /**
     * Posts the answerable-question count and the correct count for the current quiz to the reward
     * events, then redraws the bar.
     */
    private fun doSubmitAnswer() {
        quizDataController.markSubmitted(currentQuizId)

        val totalNum = quizDataController.getSupportAnswerQuestionCount(currentQuizId)
        val rightNum = quizDataController.getCorrectAnswerCount(currentQuizId)
        RewardEvents.postExerciseResult(currentQuizId, totalNum, rightNum)
        showExerciseBar()
    }

    /**
     * Returns -1 when there is no quiz data or the page is not one of its pages; the paging
     * methods bound-check the result.
     */
    private fun getCurrentPageIndex(): Int {
        if (liveQuizData != null && liveQuizData!!.pageIds != null) {
            return liveQuizData!!.pageIds.indexOf(baseRoom.currentPageIdR)
        }

        return -1
    }

    private fun setCurrentQuizId(quizId: Long) {
        currentQuizId = quizId
        // Every id change, including the reset to INVALID_QUIZ_ID, is pushed to the countdown
        // view.
        v.showCountdown(currentQuizId)
    }

    /**********************************
     * 监听做题状态变化
     */

    override fun onUserData(userData: IUserData) {
        // User data of any other type is ignored.
        if (userData is SingleQuestionQuizState) {
            updateSingleQuestionState(userData)
        } else if (userData is LiveQuizState) {
            updateLiveQuizState(userData)
        }
    }

    private fun updateSingleQuestionState(state: SingleQuestionQuizState) {
        currentSingleQuestionQuizState = state
        // ING adopts the quiz id, restores the saved page and shows the bar. SHOW_RANK clears the
        // id and posts the rank message. INIT and END close the rank and may end the exercise.
        when (state.state) {
            ISingleQuestionQuizState.State.ING -> {
                closeSingleQuestionRank()
                setCurrentQuizId(state.quizId)
                restoreExercisePage()
                showExerciseBar()
            }

            ISingleQuestionQuizState.State.SHOW_RANK -> {
                v.showOptions()
                setCurrentQuizId(INVALID_QUIZ_ID)
                // 显示排行榜
                if (baseRoom.usingUnifiedQuiz()) {
                    // SHOW_RANK is a shared message object: its params are set just before
                    // posting. Unified quizzes pass the quiz id, others pass the room's current
                    // question id.
                    SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK.setParams(state.quizId, true)
                } else {
                    SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK.setParams(baseRoom.currentQuestionIdR, true)
                }
                EventBus.getDefault().post(SingleQuestionQuizPresenter.SingleQuestionMessage.SHOW_RANK)
            }

            ISingleQuestionQuizState.State.INIT, ISingleQuestionQuizState.State.END -> {
                // 做题结束
                closeSingleQuestionRank()
                endExercise()
            }

            else -> {
            }
        }
    }

    /**
     * 获取当前页的序号和总页数, 如果处于做题状态, 则使用更加准确的总页数数据
     */
    private fun getIndexAndTotalPage(): IntArray {
        // The array is [index, total]. With a running single-question quiz and a non-empty page
        // list, room values [3, 5] and 4 pages give [3, 4].
        val indexAndTotalPage = baseRoom.indexAndTotalPageForQuestionR
        if (currentSingleQuestionQuizState != null
                && currentSingleQuestionQuizState!!.state == ISingleQuestionQuizState.State.ING) {
            val pageIds = currentSingleQuestionQuizState!!.pageIds
            if (pageIds.isNotEmpty()) {
                indexAndTotalPage[1] = currentSingleQuestionQuizState!!.pageIds.size
            }
        }
        return indexAndTotalPage
    }

    private fun endExercise() {
        // Resets only when the room reports no ongoing exercise, so an END while an exercise runs
        // leaves the bar alone.
        if (!baseRoom.isExerciseOngoing) {
            v.showOptions()
            setCurrentQuizId(INVALID_QUIZ_ID)
        }
    }

    private fun closeSingleQuestionRank() {
        // 关闭排行榜
        EventBus.getDefault().post(SingleQuestionQuizPresenter.SingleQuestionMessage.CLOSE_RANK)
    }

    protected fun updateLiveQuizState(state: LiveQuizState) {
        // A state without a value is dropped before the when.
        if (state.state == null) {
            return
        }

        when (state.state) {
            LiveQuizState.State.ING -> {
                closeLiveQuizRank()
                setCurrentQuizId(state.id)
                restoreExercisePage()
                showExerciseBar()
            }

            LiveQuizState.State.SHOW_RANK -> {
                v.showOptions()
                setCurrentQuizId(INVALID_QUIZ_ID)
                // 显示排行榜
                var quizData: LiveQuizData? = baseRoom.currentQuizData
                // The rank message is posted only when the room has quiz data; it carries the
                // unified flag, the quiz type and the state id.
                if (quizData != null) {
                    val message = QuizPresenter.QuizMessage.SHOW_RANK
                    message.setParams(baseRoom.usingUnifiedQuiz(), quizData.quizType, state.id, true)
                    EventBus.getDefault().post(message)
                }
            }

            LiveQuizState.State.INIT, LiveQuizState.State.END -> {
                // 做题结束
                closeLiveQuizRank()
                endExercise()
            }

            else -> {
            }
        }
    }

    private fun closeLiveQuizRank() {
        // 关闭排行榜
        EventBus.getDefault().post(QuizPresenter.QuizMessage.CLOSE_RANK)
    }

    /**********************************
     * 显示答题操作栏
     */

    private fun showExerciseBar() {
        // Overrides any id set by the state handlers with the room's current quiz id.
        setCurrentQuizId(baseRoom.currentQuizId)
        val currentQuestionId = baseRoom.currentQuestionIdR

        // 没有当前题目时按第一页、共一页处理
        val orderAndTotal =
                if (currentQuestionId < 0) IntArray(2).apply { set(0, 0); set(1, 1) }
                else getIndexAndTotalPage()

        liveQuizData = baseRoom.currentQuizData

        var question: ReplayPageQuestion? = null
        if (isReplayQuizEnabled()) {
            question = if (liveQuizData != null) {
                // 多选回看模式
                val orderInQuestion = baseRoom.currentPageIdR - orderAndTotal[0]
                quizDataController.findQuestion(currentQuizId, orderInQuestion)
            } else {
                // 单选回看模式
                quizDataController.getFirstQuestion(currentQuizId)
            }

            // A missing question shows the retry tip only for unified quizzes.
            if (question == null) {
                if (baseRoom.usingUnifiedQuiz()) {
                    v.showRetryTip(getRetryBundle())
                } else {
                    v.hideRetryTip()
                }
            } else {
                v.hideRetryTip()
            }
        }

        // Quiz text is hidden only when the quiz is unified and replay is enabled.
        val canShowQuizText = !(baseRoom.usingUnifiedQuiz() && isReplayQuizEnabled())

        // 多选回看模式
        if (liveQuizData != null) {
            // Multi-question mode also passes the question's position and count, then returns
            // before the single-page checks.
            val currentQuestion = liveQuizData!!.questionIds.indexOf(currentQuestionId)
            val size = liveQuizData!!.questionIds.size
            v.showPageQuestion(question, PageActionInfo(orderAndTotal[0], orderAndTotal[1], isSupportAnswer(), currentQuestion, size), QuizTextShowingInfo(canShowQuizText, true))
            return
        }

        // 单选回看模式
        if (orderAndTotal[1] <= 1) {
            if (!isReplayQuizEnabled()) {
                // 非回看模式单页不显示
                goneExerciseBar()
                return
            }

            if (!baseRoom.usingUnifiedQuiz()) {
                goneExerciseBar()
                return
            }
        }

        // With no saved page and index 2, prePageId is applied twice, the index is set to 0 and
        // the resulting page is saved.
        if (ExercisePageStore.getReplayPage(getEpisodeId(), currentQuizId) == -1) {
            // 没有保存的做题页时，回到第一页
            for (i in 0 until orderAndTotal[0]) {
                setCurrentPageIdImmediately(baseRoom.prePageId)
            }
            orderAndTotal[0] = 0
            storeExercisePage()
        }

        val pageActionInfo = PageActionInfo(orderAndTotal[0], orderAndTotal[1], isSupportAnswer())
        val quizTextShowingInfo = QuizTextShowingInfo(canShowQuizText)
        v.showPageQuestion(question, pageActionInfo, quizTextShowingInfo)
    }

    private fun getRetryBundle(): TipRetryView.TipRetryBundle {
        // Offline gives type 1 with the offline description; online gives type 0 with an empty
        // description.
        val tipRetryBundleType = if (isOffline()) 1 else 0
        val title = if (isOffline())
            "答题卡数据损坏" + ResourceUtils.getString3(LiveResources.StringRes.live_rank_retry_tip_desc_offline)
        else
            ResourceUtils.getString3(LiveResources.StringRes.live_quiz_retry_tip)
        val desc = if (isOffline())
            ResourceUtils.getString3(LiveResources.StringRes.live_rank_retry_tip_desc_offline)
        else
            ""

        return TipRetryView.TipRetryBundle.create().setType(tipRetryBundleType)
                .setTitle(title).setDescription(desc)
                .setCallback(object : TipRetryView.RetryCallback {
                    override fun invoke() {
                        // Retrying refetches the quizzes, passing true.
                        quizDataController.fetchQuizzes(true)
                    }
                })
    }

    /**
     * Decided from the room's current data, not from the cached liveQuizData.
     */
    private fun isMultiQuiz(): Boolean = baseRoom.currentQuizData != null

    private fun goneExerciseBar() {
        v.hideOptions()
    }

    /**
     * 恢复做题页
     */
    private fun restoreExercisePage() {
        // Multi mode keeps the saved page only if its question and the current question both
        // belong to the quiz and the page is in pageIds. Otherwise it jumps to the first page.
        // Single mode jumps only on a non-zero matching question id.
        liveQuizData = baseRoom.currentQuizData

        // 获取保存的页数
        val page = ExercisePageStore.getReplayPage(getEpisodeId(), currentQuizId)
        if (page == -1) {
            jumpToFirstPageOfQuiz()
            return
        }

        // 判断页数是否属于当前的做题
        val quizIdOfPage = baseRoom.getQuiestionIdOfPage(page)
        val questionId = baseRoom.currentQuestionIdR
        if (liveQuizData != null && liveQuizData!!.questionIds != null) {
            if (!liveQuizData!!.questionIds.contains(quizIdOfPage) || !liveQuizData!!.questionIds.contains(questionId)) {
                jumpToFirstPageOfQuiz()
                return
            }

            if (liveQuizData!!.pageIds.contains(page)) {
                setCurrentPageIdImmediately(page)
                logger.putField("pageId", page)
                      .warn("multiQuiz/jumpToPage")
            } else {
                jumpToFirstPageOfQuiz()
            }
        } else if (questionId != 0 && quizIdOfPage == questionId) {
            setCurrentPageIdImmediately(page)
            logger.putField("pageId", page)
                  .warn("singleQuiz/jumpToPage")
            showExerciseBar()
        }
    }

    private fun jumpToFirstPageOfQuiz() {
        // Does nothing without quiz data or pages, so single mode with no saved page stays where
        // it is.
        if (liveQuizData != null && liveQuizData!!.pageIds != null && !liveQuizData!!.pageIds.isEmpty()) {
            val pageId = liveQuizData!!.pageIds[0]
            setCurrentPageIdImmediately(pageId)
            logger.putField("pageId", pageId)
                  .warn("jumpToFirstPageOfQuiz")
            showExerciseBar()
        }
    }

    /**
     * 保存做题页
     */
    private fun storeExercisePage() {
        val episodeId = getEpisodeId()
        // Keyed by episode and current quiz id, which is what restoreExercisePage and
        // showExerciseBar look up.
        ExercisePageStore.saveReplayPage(episodeId, currentQuizId, baseRoom.currentPageIdR)
    }

    override fun detach() {
        super.detach()

        val episodeId = getEpisodeId()
        // Clears the saved pages of every quiz id the repository knows for this episode.
        ExercisePageStore.clearReplayPages(episodeId, quizDataController.quizIds)

        EventBus.getDefault().unregister(this)
    }

    /**
     * Always false when replay quiz is disabled.
     */
    private fun isSupportAnswer(): Boolean =
            if (isReplayQuizEnabled()) quizDataController.supportsAnswer(currentQuizId) else false

    private fun isReplayQuizEnabled(): Boolean = !roomInterface.roomBundle.isPastReplay

    override fun <T : RoomState2> inject(roomInterface: RoomInterface<T>) {
        // Unchecked cast: the injected interface must really hold a BaseLargeRoom.
        this.roomInterface = roomInterface as RoomInterface<BaseLargeRoom>
    }

    override fun <T : RoomState2> getRoomInterface(): RoomInterface<T> = roomInterface as RoomInterface<T>

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Message 16 redraws the bar only when arg2 is positive; 36 runs the status check.
            16 -> if (msg.arg2 > 0) showExerciseBar()
            36 -> onRoomStatusUpdate()
        }
    }

    private fun onRoomStatusUpdate() {
        val baseLargeRoom = roomInterface.room
        // This status check only hides the bar; showing it again is left to the other paths.
        if (!baseLargeRoom.isExerciseOngoingR) {
            goneExerciseBar()
        }
    }

    companion object {
        /**
         * Also used as the reset value passed to setCurrentQuizId.
         */
        private const val INVALID_QUIZ_ID = 0L
    }
}
