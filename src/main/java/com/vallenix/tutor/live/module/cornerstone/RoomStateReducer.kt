/*
 * Rebuilds a live room's current state by replaying a sequence of user-data messages into one
 * RoomInfo and one RoomConfig. Each constructor passes every message to handleUserData, which
 * picks a handler by runtime type. The handler replaces or mutates one field of roomInfo or
 * roomConfig, and types with no branch are queued in pendingUserData. Strokes are gathered per
 * page id in strokeInfoByPageId during the replay. They are written into
 * roomInfo.pageState.strokeInfoList once, after the last message. Keynote messages, and snapshots
 * that carry keynote info, rebuild the page-id index and the widget-key set.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.ActiveStage
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState
import com.vallenix.tutor.live.engine.common.userdata.EndClass
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState
import com.vallenix.tutor.live.engine.common.userdata.InsertPageAfter
import com.vallenix.tutor.live.engine.common.userdata.InsertPageResult
import com.vallenix.tutor.live.engine.common.userdata.LassoState
import com.vallenix.tutor.live.engine.common.userdata.Membership
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState
import com.vallenix.tutor.live.engine.common.userdata.PageTo
import com.vallenix.tutor.live.engine.common.userdata.PlayingState
import com.vallenix.tutor.live.engine.common.userdata.RealTimeActionBody
import com.vallenix.tutor.live.engine.common.userdata.RealTimeActionHeader
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStroke
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState
import com.vallenix.tutor.live.engine.common.userdata.SendMessage
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState
import com.vallenix.tutor.live.engine.common.userdata.StageInfo
import com.vallenix.tutor.live.engine.common.userdata.StartClass
import com.vallenix.tutor.live.engine.common.userdata.Stroke
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics
import com.vallenix.tutor.live.engine.common.userdata.ballot.EndBallot
import com.vallenix.tutor.live.engine.common.userdata.ballot.StartBallot
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO
import com.vallenix.tutor.live.engine.common.userdata.keynote.LecturePageVO
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchCloseWidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchOpenWidgetEvent
import com.vallenix.tutor.live.engine.common.widget.state.GeneralSwitchWidgetStateData
import com.vallenix.tutor.live.engine.lecture.userdata.Ban
import com.vallenix.tutor.live.engine.lecture.userdata.BanInfo
import com.vallenix.tutor.live.engine.lecture.userdata.CloseDevice
import com.vallenix.tutor.live.engine.lecture.userdata.EndClassResult
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection
import com.vallenix.tutor.live.engine.lecture.userdata.OpenDevice
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.RoomSnapshot
import com.vallenix.tutor.live.engine.lecture.userdata.StartClassResult
import com.vallenix.tutor.live.engine.lecture.userdata.StartSend
import com.vallenix.tutor.live.engine.lecture.userdata.StopSend
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState
import com.vallenix.tutor.live.engine.lecture.userdata.Unban
import com.vallenix.tutor.live.engine.lecture.userdata.UpdateSection
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState

import java.util.LinkedList
import java.util.Queue

/**
 * Replay happens in the constructors. handleUserData stays public and open, so more messages can
 * be applied afterwards. Strokes cached by those later calls never reach pageState.strokeInfoList,
 * because updatePageStrokes runs only at the end of a constructor.
 */
open class RoomStateReducer {
    /**
     * Stays null until a RoomSnapshot or RoomInfo arrives. While it is null, every handler that
     * writes through roomInfo does nothing.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Stays null until a RoomSnapshot, RoomConfig or StudentRoomConfig arrives. Quiz, attendance
     * and style config messages are dropped while it is null.
     */
    private var roomConfig: RoomConfig? = null

    /**
     * Maps a page id to that page's strokes, in first-insertion order. Nothing in this class
     * removes an entry, so a later snapshot only overwrites the pages it carries.
     */
    private val strokeInfoByPageId = mutableMapOf<Int, StrokeInfo>()

    /**
     * Holds, in arrival order, every message whose type matches no branch of handleUserData.
     */
    private val pendingUserData = mutableListOf<IUserData>()
    /**
     * Flat lookup of every page in every section and nested subsection of the most recently
     * indexed keynote. indexPages rebuilds it from empty each time.
     */
    private val pagesById = mutableMapOf<Int, LecturePageVO>()
    /**
     * Widget keys declared by the page groups of the most recently indexed keynote. Duplicate keys
     * collapse into one entry.
     */
    private val widgetKeys = mutableSetOf<WidgetKey>()

    fun getRoomInfo(): RoomInfo? = roomInfo

    /**
     * Lets subclasses replace the whole room state, bypassing message replay.
     */
    protected fun setRoomInfo(roomInfo: RoomInfo?) {
        this.roomInfo = roomInfo
    }

    protected fun setRoomConfig(roomConfig: RoomConfig?) {
        this.roomConfig = roomConfig
    }

    fun getRoomConfig(): RoomConfig? = roomConfig

    /**
     * A single message is applied, then the stroke cache is flushed into the page state.
     */
    constructor(userdata: IUserData) {
        handleUserData(userdata)
        updatePageStrokes()
    }

    /**
     * Messages are applied strictly in list order, so order matters. For example, with [PageState,
     * RoomSnapshot] the PageState itself is dropped because roomInfo is still null. Its strokes
     * are still cached, however, and end up in the snapshot's page state.
     */
    constructor(userDataList: List<IUserData>) {
        for (userData in userDataList) {
            handleUserData(userData)
        }
        // Flushing after the whole list means strokes from any message position reach the final
        // page state. If roomInfo or its pageState is null at this point, nothing is written.
        updatePageStrokes()
    }

    private fun collectWidgetKeys(vo: LectureKeynoteInfoVO) {
        // Cleared first, so keys from an earlier keynote do not survive a new one.
        widgetKeys.clear()
        for (pageGroup in vo.pageGroupList) {
            for (config in pageGroup.widgetConfigs) {
                widgetKeys.add(config.widgetKey)
            }
        }
    }

    /**
     * Walks sections breadth-first. Every polled section appends its subsections to the back of
     * the queue, so all top-level pages are indexed before nested ones. Where two pages share an
     * id, the page visited last wins.
     */
    private fun indexPages(vo: LectureKeynoteInfoVO) {
        collectWidgetKeys(vo)

        pagesById.clear()
        val queue: Queue<LectureSectionVO> = LinkedList()
        queue.addAll(vo.sections)
        while (!queue.isEmpty()) {
            val section = queue.poll()
            // The loop condition guarantees the queue is not empty, so poll has an element to
            // return.
            queue.addAll(section!!.subSections)
            for (page in section.pages) {
                pagesById[page.id] = page
            }
        }
    }

    /**
     * The first matching branch wins, in the order written. A type without a branch goes to
     * pendingUserData rather than being dropped. Standalone StrokeInfo messages reach
     * handleStrokeInfo and do not touch the stroke cache.
     */
    open fun handleUserData(userData: IUserData) {
        when (userData) {
            is RoomSnapshot -> applySnapshot(userData)
            is RoomInfo -> applyRoomInfo(userData)
            is RoomConfig -> applyRoomConfig(userData)
            is StudentRoomConfig -> applyStudentRoomConfig(userData)
            is PageState -> applyPageState(userData)
            is PageGroupState -> applyPageGroupState(userData)
            is Membership -> applyMembership(userData)
            is StageInfo -> applyStageInfo(userData)
            is UpdateStage -> applyUpdateStage(userData)
            is ActiveStage -> applyActiveStage(userData)
            is StartClass -> applyStartClass(userData)
            is StartClassResult -> applyStartClassResult(userData)
            is EndClass -> applyEndClass(userData)
            is EndClassResult -> applyEndClassResult(userData)
            is SendMessage -> applySendMessage(userData)
            is BanInfo -> applyBanInfo(userData)
            is Ban -> applyBan(userData)
            is Unban -> applyUnban(userData)
            is LectureKeynoteInfoVO -> applyKeynoteInfo(userData)
            is PageTo -> applyPageTo(userData)
            is InsertPageAfter -> applyInsertPageAfter(userData)
            is InsertPageResult -> applyInsertPageResult(userData)
            is UpdateSection -> applyUpdateSection(userData)
            is InsertSection -> applyInsertSection(userData)
            is StrokeInfo -> handleStrokeInfo(userData)
            is Stroke -> applyStroke(userData)
            is RealTimeStrokeHeader -> applyRealTimeStrokeHeader(userData)
            is RealTimeStroke -> applyRealTimeStroke(userData)
            is LassoState -> applyLassoState(userData)
            is StartBallot -> applyStartBallot(userData)
            is EndBallot -> applyEndBallot(userData)
            is BallotStatistics -> applyBallotStatistics(userData)
            is QuizConfig -> applyQuizConfig(userData)
            is LiveQuizState -> applyLiveQuizState(userData)
            is SingleQuestionQuizState -> applySingleQuestionQuizState(userData)
            is FullAttendanceConfig -> applyFullAttendanceConfig(userData)
            is FullAttendanceState -> applyFullAttendanceState(userData)
            is OpenDevice -> applyOpenDevice(userData)
            is CloseDevice -> applyCloseDevice(userData)
            is StartSend -> applyStartSend(userData)
            is StopSend -> applyStopSend(userData)
            is RoomOnMicState -> applyRoomOnMicState(userData)
            is RoomApplyMicState -> applyRoomApplyMicState(userData)
            is TeamScoreState -> applyTeamScoreState(userData)
            is StyleConfig -> applyStyleConfig(userData)
            is PlayingState -> applyPlayingState(userData)
            is SpeakingState -> applySpeakingState(userData)
            is AppBoxState -> applyAppBoxState(userData)
            is WidgetState<*> -> applyWidgetState(userData)
            is WidgetEvent -> applyWidgetEvent(userData)
            is RealTimeActionHeader -> applyRealTimeActionHeader(userData)
            is RealTimeActionBody -> applyRealTimeActionBody(userData)
            else -> addPendingUserData(userData)
        }
    }

    private fun updatePageStrokes() {
        // Replaces the page's list with a fresh list of the cached values, ordered by when each
        // page id was first cached.
        roomInfo?.pageState?.strokeInfoList = strokeInfoByPageId.values.toList()
    }

    /**
     * An empty StrokeInfo is ignored, so it cannot erase strokes cached earlier for that page. A
     * non-empty one replaces the whole entry rather than merging. For example, if page 3 holds 5
     * strokes, an empty update keeps all 5, while a 2-stroke update leaves only those 2.
     */
    protected fun cacheStrokeInfo(strokeInfo: StrokeInfo) {
        val strokes = strokeInfo.strokes
        if (!strokes.isEmpty()) {
            strokeInfoByPageId[strokeInfo.pageId] = strokeInfo
        }
    }

    /**
     * Appends to the page's existing entry if there is one. Otherwise it starts a new entry from
     * this single stroke.
     */
    private fun addStroke(stroke: Stroke) {
        val info = strokeInfoByPageId[stroke.currentPageId]
        if (info != null) {
            info.addStroke(stroke)
        } else {
            strokeInfoByPageId[stroke.currentPageId] = StrokeInfo(stroke)
        }
    }

    /**
     * Base state is set first, then strokes, then pages. Strokes from the snapshot's own iterable
     * are cached after those in roomInfo's page state, so for a shared page id the iterable's
     * non-empty entry wins.
     */
    private fun applySnapshot(snapshot: RoomSnapshot) {
        // setup base
        roomInfo = snapshot.roomInfo
        roomConfig = snapshot.roomConfig

        // setup strokes
        roomInfo?.pageState?.strokeInfoList?.forEach {
            cacheStrokeInfo(it)
        }
        snapshot.toStrokeInfoIterable().forEach {
            cacheStrokeInfo(it)
        }

        // setup pages info
        roomInfo?.let { roomInfo ->
            if (snapshot.keynoteInfo != null) {
                // A snapshot without keynote info keeps whatever keynote the room info already
                // holds.
                roomInfo.keynoteInfo = snapshot.keynoteInfo
            }
            // Ensures later page messages and updatePageStrokes have a page state to write into.
            // For example, with keynote currentPageId 12 the new state starts on page 12; with no
            // keynote it starts on page 0.
            if (roomInfo.pageState == null) {
                roomInfo.pageState = PageState().apply {
                    pageId = roomInfo.keynoteInfo?.currentPageId ?: 0
                }
            }
            // Re-indexing happens only when the snapshot itself carries a keynote. A keynote
            // already inside roomInfo leaves pagesById and widgetKeys as they were.
            snapshot.keynoteInfo?.let { indexPages(it) }
        }
    }

    private fun addPendingUserData(data: IUserData) {
        pendingUserData.add(data)
    }

    private fun applyRoomInfo(info: RoomInfo) {
        roomInfo = info
    }

    private fun applyRoomConfig(config: RoomConfig) {
        roomConfig = config
    }

    private fun applyStudentRoomConfig(config: StudentRoomConfig) {
        // Only the wrapped RoomConfig is kept; the wrapper itself is discarded.
        roomConfig = config.roomConfig
    }

    private fun applyPageState(state: PageState) {
        // Replaces the whole page state, including its strokeInfoList. updatePageStrokes later
        // overwrites that list with the cache.
        roomInfo?.pageState = state
        val strokes = state.strokeInfoList
        // Runs even when roomInfo is null, so strokes survive a page state that arrives before the
        // room info.
        strokes.forEach { cacheStrokeInfo(it) }
    }

    private fun applyPageGroupState(state: PageGroupState) {
        roomInfo?.pageGroupState = state
    }

    private fun applyMembership(membership: Membership) {
        roomInfo?.membership = membership
    }

    private fun applyStageInfo(info: StageInfo) {
        roomInfo?.stageInfo = info
    }

    private fun applyUpdateStage(stage: UpdateStage) {
        // Both stage updates mutate the existing StageInfo and do nothing before a StageInfo has
        // arrived.
        roomInfo?.stageInfo?.updateStage(stage)
    }

    private fun applyActiveStage(stage: ActiveStage) {
        roomInfo?.stageInfo?.activeStage(stage)
    }

    private fun applyStartClass(startClass: StartClass) {
        roomInfo?.startTime = startClass.startTime
    }

    private fun applyKeynoteInfo(vo: LectureKeynoteInfoVO) {
        roomInfo?.keynoteInfo = vo
        // The current page from the page state takes priority over the keynote's own value. For
        // example, page state 7 with vo.currentPageId 2 leaves both at 7.
        roomInfo?.pageState?.pageId?.let { roomInfo?.keynoteInfo?.currentPageId = it }
        // Indexing runs even when roomInfo is null, unlike the snapshot path.
        indexPages(vo)
    }

    private fun applyPageTo(to: PageTo) {
        // Keeps the keynote's and the page state's copies of the current page id in step.
        roomInfo?.keynoteInfo?.currentPageId = to.pageId
        roomInfo?.pageState?.pageId = to.pageId
    }

    private fun applyInsertPageAfter(after: InsertPageAfter) {
        // Page and section edits change the keynote in place but leave pagesById and widgetKeys
        // untouched until the next keynote or snapshot.
        roomInfo?.keynoteInfo?.insertPage(after)
    }

    private fun applyUpdateSection(section: UpdateSection) {
        roomInfo?.keynoteInfo?.updateSection(section)
    }

    private fun applyInsertSection(section: InsertSection) {
        roomInfo?.keynoteInfo?.insertSection(section)
    }

    private fun applyStroke(stroke: Stroke) {
        // Goes only into the cache, so it becomes visible in the page state after
        // updatePageStrokes.
        addStroke(stroke)
    }

    private fun applyLassoState(state: LassoState) {
        roomInfo?.pageState?.lassoState = state
    }

    private fun applyStartBallot(ballot: StartBallot) {
        // A new ballot starts with statistics built from the start message. EndBallot later clears
        // them to null.
        applyBallotStatistics(BallotStatistics(ballot))
    }

    private fun applyEndBallot(ballot: EndBallot) {
        roomInfo?.ballotStatistics = null
    }

    private fun applyBallotStatistics(statistics: BallotStatistics) {
        roomInfo?.ballotStatistics = statistics
    }

    private fun applyQuizConfig(config: QuizConfig) {
        roomConfig?.quizConfig = config
    }

    private fun applyLiveQuizState(state: LiveQuizState) {
        roomInfo?.pageState?.liveQuizState = state
    }

    private fun applySingleQuestionQuizState(state: SingleQuestionQuizState) {
        roomInfo?.pageState?.singleQuestionQuizState = state
    }

    private fun applyFullAttendanceConfig(config: FullAttendanceConfig) {
        roomConfig?.fullAttendanceConfig = config
    }

    private fun applyFullAttendanceState(state: FullAttendanceState) {
        roomInfo?.fullAttendanceState = state
    }

    private fun applyOpenDevice(device: OpenDevice) {
        // Device and send messages only toggle the teacher camera and video flags. The message
        // contents are not read.
        roomInfo?.setTeacherCameraAvailable(true)
    }

    private fun applyCloseDevice(device: CloseDevice) {
        roomInfo?.setTeacherCameraAvailable(false)
    }

    private fun applyStartSend(send: StartSend) {
        roomInfo?.setTeacherVideoSending(true)
    }

    private fun applyStopSend(send: StopSend) {
        roomInfo?.setTeacherVideoSending(false)
    }

    private fun applyRoomOnMicState(state: RoomOnMicState) {
        roomInfo?.roomOnMicState = state
    }

    private fun applyRoomApplyMicState(state: RoomApplyMicState) {
        roomInfo?.roomApplyMicState = state
    }

    private fun applyTeamScoreState(state: TeamScoreState) {
        roomInfo?.teamScoreState = state
    }

    private fun applyStyleConfig(config: StyleConfig) {
        roomConfig?.styleConfig = config
    }

    private fun applyPlayingState(state: PlayingState) {
        roomInfo?.playingState = state
    }

    private fun applySpeakingState(state: SpeakingState) {
        roomInfo?.pageState?.speakingState = state
    }

    private fun applyAppBoxState(state: AppBoxState) {
        roomInfo?.pageState?.appBoxState = state
    }

    private fun applyWidgetState(state: WidgetState<*>) {
        // The same state is pushed to the global, current-page and page-group scopes. A scope that
        // is absent is skipped.
        roomInfo?.updateGlobalWidgetState(state)
        roomInfo?.pageState?.updateWidgetState(state)
        roomInfo?.pageGroupState?.updateWidgetState(state)
    }

    private fun applyWidgetEvent(event: WidgetEvent) {
        // The event is recorded on the page state before the general-switch map is updated.
        roomInfo?.pageState?.addWidgetEvent(event)
        applyGeneralSwitchEvent(event)
    }

    /**
     * Updates the global general-switch widget state: 100 for an opened switch type, 200 for a closed one.
     */
    private fun applyGeneralSwitchEvent(event: WidgetEvent) {
        // Only the first global widget state holding GeneralSwitchWidgetStateData is used. With
        // none present, the switch map is left alone.
        val switchWSData = roomInfo?.globalWidgetStates
                ?.find { it.widgetData is GeneralSwitchWidgetStateData }
                ?.widgetData as? GeneralSwitchWidgetStateData ?: return
        // Event types other than general-switch open and close leave the map unchanged. For
        // example, opening switch type 4 stores 4→100, and a later close of type 4 overwrites it
        // with 4→200.
        when (val widgetData = event.widgetData) {
            is GeneralSwitchOpenWidgetEvent -> {
                val openData = widgetData
                (switchWSData.switchTypeToStates as? MutableMap<Int, Int>)?.put(openData.switchType, 100)
            }
            is GeneralSwitchCloseWidgetEvent -> {
                val closeData = widgetData
                (switchWSData.switchTypeToStates as? MutableMap<Int, Int>)?.put(closeData.switchType, 200)
            }
        }
    }

    /**
     * These handlers are empty but still matched in handleUserData, so their types are consumed
     * here instead of being queued in pendingUserData.
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyEndClass(ec: EndClass) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyInsertPageResult(result: InsertPageResult) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyRealTimeActionBody(body: RealTimeActionBody) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyRealTimeActionHeader(header: RealTimeActionHeader) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyRealTimeStroke(stroke: RealTimeStroke) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyRealTimeStrokeHeader(header: RealTimeStrokeHeader) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applySendMessage(message: SendMessage) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyBan(ban: Ban) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyBanInfo(info: BanInfo) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyEndClassResult(result: EndClassResult) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyStartClassResult(result: StartClassResult) {
        // nothing
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun applyUnban(unban: Unban) {
        // nothing
    }

    /**
     * A standalone StrokeInfo does not change the stroke cache. Only snapshots, page states and
     * single strokes add strokes.
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    private fun handleStrokeInfo(info: StrokeInfo) {
        // nothing
    }
}
