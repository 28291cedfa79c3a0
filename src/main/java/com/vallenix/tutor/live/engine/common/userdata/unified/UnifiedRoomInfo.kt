package com.vallenix.tutor.live.engine.common.userdata.unified

import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState
import com.vallenix.tutor.live.engine.common.userdata.Membership
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState
import com.vallenix.tutor.live.engine.common.userdata.PlayingState
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState
import com.vallenix.tutor.live.engine.common.userdata.StageInfo
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState
import com.google.protobuf.MessageLite

/**
 * Declares one read view over a live room's current state. Times and teacher media flags are
 * non-null primitives, each state object is nullable, and the global widget states come as a
 * non-null list. toProto turns the view back into a protobuf message.
 */
interface UnifiedRoomInfo {
    /**
     * Start and end times have no null case, so an implementation must always return some Long
     * value.
     */
    fun getStartTime(): Long

    fun getEndTime(): Long

    /**
     * Each nullable getter from here on returns null when the room has no such state.
     */
    fun getAllBan(): AllBan?

    fun getBallotStatistics(): BallotStatistics?

    fun getPageGroupState(): PageGroupState?

    fun getPageState(): PageState?

    fun getStageInfo(): StageInfo?

    fun getRoomOnMicState(): RoomOnMicState?

    fun getMembership(): Membership?

    fun getRoomApplyMicState(): RoomApplyMicState?

    fun getTeacherVideoSending(): Boolean

    /**
     * Both teacher flags return a plain Boolean rather than null, so a missing value has to be
     * reported as true or false.
     */
    fun getTeacherCameraAvailable(): Boolean

    fun getTeacherInfo(): TeacherInfo?

    fun getTeamScoreState(): TeamScoreState?

    fun getPlayingState(): PlayingState?

    fun getFullAttendanceState(): FullAttendanceState?

    fun getGlobalWidgetStates(): List<WidgetState<*>>

    /**
     * Keynote info is optional like the other state objects, unlike the list of global widget
     * states above it.
     */
    fun getKeynoteInfo(): LectureKeynoteInfoVO?

    fun toProto(): MessageLite
}
