/*
 * Turns the room's user-data stream into ballot state published as four LiveData streams: status,
 * ballot info, per-choice statistics and the student's own vote. onUserData routes each message by
 * type, and the flags set from RoomConfig decide whether widget-state messages or the legacy
 * start, statistics and end messages drive the ballot, so RoomConfig must arrive first to take
 * effect. A new ballot id clears every stream before the new info is stored.
 */
package com.vallenix.tutor.live.module.large.ballot.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.data.ballot.Vote
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType
import com.vallenix.tutor.live.engine.common.userdata.ballot.EndBallot
import com.vallenix.tutor.live.engine.common.userdata.ballot.StartBallot
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.findWidgetBallotConfig
import com.vallenix.tutor.live.engine.common.widget.state.findBallotWidgetStateData

/**
 * 根据房间用户数据维护投票状态，并通过 LiveData 对外通知
 */
class BallotModel(
        private val fetchVotesRemotely: Boolean,
        private val actionHandler: BallotActionHandler
) {

    /**
     * Every update below uses LiveData.setValue, so all entry points must run on the main thread.
     */
    private val statusData = MutableLiveData<BallotStatus>()
    val status: LiveData<BallotStatus> = statusData
    private val ballotInfoData = MutableLiveData<BallotInfo>()
    val ballotInfo: LiveData<BallotInfo> = ballotInfoData
    private val statisticsData = MutableLiveData<BallotStatisticsInfo>()
    val statistics: LiveData<BallotStatisticsInfo> = statisticsData
    private val voteData = MutableLiveData<Vote>()
    val vote: LiveData<Vote> = voteData

    /**
     * True lets widget state drive ballots and makes the legacy StartBallot, BallotStatistics and
     * EndBallot handlers ignore their messages; false makes WidgetState updates be ignored and
     * room snapshots read the legacy statistics field.
     */
    private var widgetBallotSupported = false
    private var statsDisplayEnabled = false

    init {
        statusData.value = BallotStatus.IDLE
    }

    fun onUserData(userData: IUserData) {
        when (userData) {
            is RoomConfig -> handleRoomConfig(userData)
            is RoomInfo -> handleRoomInfo(userData)
            is StartBallot -> handleStartBallot(userData)
            is BallotStatistics -> handleStatisticsUpdate(userData)
            is EndBallot -> handleEndBallot()
            is WidgetState<*> -> {
                // Only ballot widget data is handled, and live widget updates always mark the
                // ballot started.
                val widgetData = userData.widgetData
                if (widgetData is com.vallenix.tutor.live.engine.common.widget.state.BallotState) {
                    handleBallotStateUpdate(widgetData, shouldMarkStarted = true)
                }
            }
        }
    }

    fun isStatsDisplayEnabled(): Boolean = statsDisplayEnabled

    private fun handleRoomConfig(config: RoomConfig) {
        // Without a ballot widget config both flags keep their previous values.
        val ballotConfig = config.findWidgetBallotConfig() ?: return
        widgetBallotSupported = ballotConfig.widgetBallotSupported
        statsDisplayEnabled = widgetBallotSupported &&
            ballotConfig.ballotStatisticsDisplayType == 2
    }

    private fun handleRoomInfo(info: RoomInfo) {
        if (widgetBallotSupported) {
            val ballotState = info.findBallotWidgetStateData() ?: return
            handleBallotState(ballotState)
        } else {
            handleStatistics(info.ballotStatistics)
        }
    }

    /**
     * Snapshot path: any non-START state ends the ballot whatever its id, and a START goes through
     * onBallotStarted, which may fetch the student's vote.
     */
    private fun handleBallotState(ballotState: com.vallenix.tutor.live.engine.common.widget.state.BallotState) {
        if (ballotState.ballotState == com.vallenix.tutor.live.engine.common.widget.state.BallotState.State.START.getValue()) {
            val ballotType = BallotType.getTraditionBallotByInt(ballotState.ballotType) ?: return
            handleBallotInfo(BallotInfo(
                    ballotState.ballotId,
                    ballotType,
                    ballotState.onlineStudentCount,
                    ballotState.choiceCount
            ))
            onBallotStarted()
            updateStatisticsFromState(ballotState)
        } else {
            endBallot()
        }
    }

    private fun handleStatistics(statistics: BallotStatistics?) {
        if (statistics != null) {
            // A ballot first seen here gets the default online count of 0, which its statistics
            // then report.
            handleBallotInfo(BallotInfo(statistics.ballotId, statistics.ballotType))
            onBallotStarted()
            updateStatisticsFromStats(statistics)
        } else {
            endBallot()
        }
    }

    private fun onBallotStarted() {
        // With remote fetching, the fetch outcome decides between started and submitted.
        if (!fetchVotesRemotely) {
            markStarted()
        } else {
            fetchRemoteVote()
        }
    }

    private fun handleStartBallot(ballot: StartBallot) {
        if (widgetBallotSupported) return
        handleBallotInfo(BallotInfo(ballot.ballotId, ballot.ballotType))
        markStarted()
    }

    private fun handleStatisticsUpdate(statistics: BallotStatistics) {
        if (widgetBallotSupported) return
        handleBallotInfo(BallotInfo(statistics.ballotId, statistics.ballotType))
        updateStatisticsFromStats(statistics)
    }

    private fun handleEndBallot() {
        if (widgetBallotSupported) return
        // Unlike endBallot, only the status is reset; info, statistics and vote stay, so a later
        // StartBallot with the same id keeps them.
        statusData.value = BallotStatus.IDLE
    }

    private fun handleBallotStateUpdate(
            ballotState: com.vallenix.tutor.live.engine.common.widget.state.BallotState,
            shouldMarkStarted: Boolean
    ) {
        if (!widgetBallotSupported) return
        if (ballotState.ballotState == com.vallenix.tutor.live.engine.common.widget.state.BallotState.State.START.getValue()) {
            val ballotType = BallotType.getTraditionBallotByInt(ballotState.ballotType) ?: return
            handleBallotInfo(BallotInfo(
                    ballotState.ballotId,
                    ballotType,
                    ballotState.onlineStudentCount,
                    ballotState.choiceCount
            ))
            if (shouldMarkStarted) {
                markStarted()
            }
            updateStatisticsFromState(ballotState)
        } else if (ballotState.ballotState == com.vallenix.tutor.live.engine.common.widget.state.BallotState.State.END.getValue() &&
                isCurrentBallot(ballotState.ballotId)) {
            // Live END updates for another ballot id are ignored, unlike the snapshot path.
            endBallot()
        }
    }

    private fun handleBallotInfo(info: BallotInfo) {
        // The first info for a ballot wins: if ballot 7 starts with 30 online students and a later
        // message reports 35, the info and so the statistics keep 30.
        if (!isCurrentBallot(info.ballotId)) {
            resetBallot()
            ballotInfoData.value = info
        }
    }

    private fun resetBallot() {
        // Each stream is cleared only when not already cleared, because setValue notifies
        // observers even for an unchanged value.
        if (statusData.value != BallotStatus.IDLE) {
            statusData.value = BallotStatus.IDLE
        }
        if (ballotInfoData.value != null) {
            ballotInfoData.value = null
        }
        if (statisticsData.value != null) {
            statisticsData.value = null
        }
        if (voteData.value != null) {
            voteData.value = null
        }
    }

    /**
     * With no current ballot this is false for every id, so the first ballot always resets and
     * stores its info.
     */
    private fun isCurrentBallot(ballotId: Long): Boolean = ballotInfoData.value?.ballotId == ballotId

    private fun markStarted() {
        if (statusData.value?.isStarted != true) {
            statusData.value = BallotStatus.STARTED
        }
    }

    fun onVoteSubmitted() {
        // If the ballot was not started yet, observers see STARTED then SUBMITTED, and the current
        // statistics are re-sent after the status change.
        val already = statusData.value?.isStarted == true
        if (!already) {
            markStarted()
        }
        statusData.value = BallotStatus.SUBMITTED
        if (!already && statisticsData.value != null) {
            // 重新分发当前统计
            statisticsData.value = statisticsData.value
        }
    }

    private fun resumeStarted() {
        // Only a status that counts as started goes back to STARTED; an idle ballot stays idle.
        if (statusData.value?.isStarted == true) {
            statusData.value = BallotStatus.STARTED
        }
    }

    private fun endBallot() {
        resetBallot()
    }

    private fun updateStatisticsFromState(
            ballotState: com.vallenix.tutor.live.engine.common.widget.state.BallotState
    ) {
        // Needs current ballot info for the online count; a missing vote map publishes an empty
        // map rather than skipping.
        val onlineCount = ballotInfoData.value?.onlineStudentCount ?: return
        val map = ballotState.choice2VoteCount?.toMap() ?: emptyMap()
        statisticsData.value = BallotStatisticsInfo(map, onlineCount)
    }

    private fun updateStatisticsFromStats(statistics: BallotStatistics) {
        val onlineCount = ballotInfoData.value?.onlineStudentCount ?: return
        val map = LinkedHashMap<String, Int>()
        // Entries without a choice are skipped, a repeated choice keeps its last count, and list
        // order is kept.
        statistics.choiceStatisticsList.forEach { item ->
            item.choice?.let { choice ->
                map[choice] = item.userCount
            }
        }
        statisticsData.value = BallotStatisticsInfo(map.toMap(), onlineCount)
    }

    /**
     * Adds the student's own vote locally: each chosen option gains one, so {A=3} with choices [A,
     * C] gives {A=4, C=1}; votes for another ballot leave statistics unchanged.
     */
    private fun applyVote(vote: Vote) {
        val ballotInfo = vote.ballot
        if (!isCurrentBallot(ballotInfo.id.toLong())) {
            return
        }
        val current = statisticsData.value
        val map = current?.choice2count?.toMutableMap() ?: mutableMapOf()
        vote.choice.forEach { choice ->
            val old = map[choice] ?: 0
            map[choice] = old + 1
        }
        // Prefers the count already in the statistics, then the ballot info, then 0.
        val onlineCount = statisticsData.value?.onlineStudentCount
            ?: ballotInfoData.value?.onlineStudentCount
            ?: 0
        statisticsData.value = BallotStatisticsInfo(map.toMap(), onlineCount)
    }

    /**
     * Asks the handler for the student's vote on the current ballot; does nothing without ballot
     * info.
     */
    private fun fetchRemoteVote() {
        val info = ballotInfoData.value ?: return
        if (!fetchVotesRemotely || ballotInfoData.value == null) {
            return
        }
        actionHandler.fetchVote(info.ballotId, object : ResultCallback<Vote> {
            override fun onSuccess(value: Vote) {
                // A fetched vote marks the ballot submitted but, unlike onVoteReceived, is not
                // added to the statistics.
                voteData.value = value
                onVoteSubmitted()
            }

            override fun onError(t: Throwable) {
                markStarted()
            }
        })
    }

    fun resumeBallot() {
        resumeStarted()
    }

    /**
     * The vote and status change even when the vote is for another ballot; only the statistics
     * step checks the id.
     */
    fun onVoteReceived(vote: Vote) {
        voteData.value = vote
        onVoteSubmitted()
        applyVote(vote)
    }

    fun markSubmitting() {
        statusData.value = BallotStatus.SUBMITTING
    }
}
