/*
 * Holds the state of a mentor Q&A classroom as user data of type 80001 and converts it to and from
 * a MentorProto.Event. parse reads an Event from a stream. fromProto copies each present field
 * into the matching property and returns a RoomInfo that wraps this object. serialize writes the
 * Event built by toProto and reports its size in bytes. The getX overrides expose the properties
 * through UnifiedRoomInfo; allBan, fullAttendanceState, teamScoreState, roomApplyMicState and the
 * two teacher flags are neither read nor written by the proto conversion, so they keep whatever
 * other code assigns.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState
import com.vallenix.tutor.live.engine.common.userdata.Membership
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState
import com.vallenix.tutor.live.engine.common.userdata.PlayingState
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState
import com.vallenix.tutor.live.engine.common.userdata.StageInfo
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotStatistics
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedRoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.TeamScoreState
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 课堂信息
 * <br> type: 80001
 */
internal class MentorQARoomInfo : IUserData, UnifiedRoomInfo {

    @get:JvmName("membershipValue")
    var membership: Membership? = null

    /**
     * 上课时间
     */
    @get:JvmName("startTimeValue")
    var startTime: Long = 0

    /**
     * 下课时间
     */
    @get:JvmName("endTimeValue")
    var endTime: Long = 0

    /**
     * 老师信息
     */
    @get:JvmName("teacherInfoValue")
    var teacherInfo: TeacherInfo? = null

    @get:JvmName("stageInfoValue")
    var stageInfo: StageInfo? = null

    /**
     * 课件集合信息
     */
    @get:JvmName("keynoteInfoValue")
    var keynoteInfo: LectureKeynoteInfoVO? = null

    /**
     * 课件集合页面
     */
    @get:JvmName("pageStateValue")
    var pageState: PageState? = null

    /**
     * 随堂测状态
     */
    @get:JvmName("ballotStatisticsValue")
    var ballotStatistics: BallotStatistics? = null

    /**
     * 全体禁言
     */
    @get:JvmName("allBanValue")
    var allBan: AllBan? = null

    /**
     * 课中人数
     */
    @get:JvmName("fullAttendanceStateValue")
    var fullAttendanceState: FullAttendanceState? = null

    /**
     * 播放状态
     */
    @get:JvmName("playingStateValue")
    var playingState: PlayingState? = null

    /**
     * 页面组状态
     */
    @get:JvmName("pageGroupStateValue")
    var pageGroupState: PageGroupState? = null

    /**
     * 房间组件状态
     */
    @get:JvmName("globalWidgetStatesValue")
    val globalWidgetStates = mutableListOf<WidgetState<*>>()

    /**
     * 是否有老师视频
     */
    @get:JvmName("teacherVideoSendingValue")
    var teacherVideoSending = false

    /**
     * 老师相机是否可用
     */
    @get:JvmName("teacherCameraAvailableValue")
    var teacherCameraAvailable = false

    /**
     * fromProto never fills this and toProto never writes it, so it changes only when code outside
     * these two methods assigns it.
     */
    @get:JvmName("teamScoreStateValue")
    var teamScoreState: TeamScoreState? = null
    @get:JvmName("roomOnMicStateValue")
    var roomOnMicState: RoomOnMicState? = null
    /**
     * Like teamScoreState, this is outside the proto conversion and keeps its default unless
     * assigned elsewhere.
     */
    @get:JvmName("roomApplyMicStateValue")
    var roomApplyMicState: RoomApplyMicState? = null

    /**
     * The Event is built once and used both for the write and for the returned length, so the
     * count matches the bytes that writeTo produced.
     */
    override fun serialize(out: OutputStream): Int {
        val event = toProto()
        event.writeTo(out)
        return event.serializedSize
    }

    /**
     * On success this instance is filled and the result is the RoomInfo wrapper from fromProto,
     * not this object itself.
     */
    override fun parse(input: InputStream?): IUserData? {
        try {
            val proto = MentorProto.Event.parseFrom(input)
            // Only InvalidProtocolBufferException is caught.
            return fromProto(proto)
        } catch (e: InvalidProtocolBufferException) {
            // 解析失败时返回 null
        }
        return null
    }

    private fun toUnifiedRoomInfo(): RoomInfo {
        // The wrapper keeps this instance, and RoomSnapshot.toProto gets it back through
        // unifiedRoomInfo and casts it to MentorQARoomInfo.
        return RoomInfo(this)
    }

    /**
     * Merges rather than replaces: a field absent from the Event leaves the current value in
     * place. For example, an Event that sets only endTime changes endTime and keeps the earlier
     * startTime.
     */
    fun fromProto(proto: MentorProto.Event): RoomInfo {
        if (proto.hasProfile()) {
            membership = Membership().fromProto(proto.profile)
        }
        if (proto.hasStartTime()) {
            startTime = proto.startTime
        }
        if (proto.hasEndTime()) {
            endTime = proto.endTime
        }
        if (proto.hasScore()) {
            teacherInfo = TeacherInfo().fromProto(proto.score)
        }
        if (proto.hasPosition()) {
            stageInfo = StageInfo().fromProto(proto.position)
        }
        if (proto.hasBoard()) {
            keynoteInfo = LectureKeynoteInfoVO().fromProto(proto.board)
        }
        // The tree's Event carries the page state (a Lesson2) as "lesson".
        if (proto.hasLesson()) {
            // It is parsed as the Q&A page state type because toProto writes lesson back only for
            // that type.
            pageState = MentorQAPageState().fromProto(proto.lesson)
        }
        if (proto.hasDetail()) {
            ballotStatistics = BallotStatistics().fromProto(proto.detail)
        }
        if (proto.hasConfig()) {
            playingState = PlayingState().fromProto(proto.config)
        }
        // The page group's widget states, as user data 330 carries them.
        if (proto.pageGroupStateCount > 0) {
            // The empty case is skipped, so an Event with no page group entries keeps the previous
            // pageGroupState instead of clearing it.
            pageGroupState = PageGroupState().fromProto(proto.pageGroupStateList)
        }
        if(proto.hasExtra()){
            roomOnMicState = RoomOnMicState().fromProto(proto.extra)
        }

        // Notices are appended without clearing the list first, so entries from an earlier
        // fromProto call stay ahead of the new ones.
        proto.noticesList.forEach {
            globalWidgetStates.add(WidgetState<WidgetStateData>().fromProto(it))
        }
        return toUnifiedRoomInfo()
    }

    /**
     * Only non-null properties are set, except the two times, which are always written; a time of
     * 0 therefore comes back as a present field with the value 0.
     */
    override fun toProto(): MentorProto.Event {
        return MentorProto.Event.newBuilder().apply {
            membership?.let {
                setProfile(it.toBuilder().build())
            }

            setStartTime(this@MentorQARoomInfo.startTime)

            setEndTime(this@MentorQARoomInfo.endTime)

            teacherInfo?.let {
                setScore(it.toProto())
            }

            stageInfo?.let {
                setPosition(it.toBuilder().build())
            }

            keynoteInfo?.let {
                setBoard(it.toBuilder().build())
            }

            // A page state is written only when its unified object is a MentorQAPageState, and any
            // other implementation is left out of the Event.
            this@MentorQARoomInfo.pageState?.unifiedPageState?.let {
                (it as? MentorQAPageState)?.let {
                    setLesson(it.toProto())
                }
            }

            ballotStatistics?.let {
                setDetail(it.toBuilder().build())
            }

            playingState?.let {
                setConfig(it.toProto())
            }

            roomOnMicState?.let {
                setExtra(it.toProto())
            }

            this@MentorQARoomInfo.pageGroupState?.let {
                // Each widget state becomes its own entry in the repeated pageGroupState field,
                // which fromProto reads back as one list.
                it.widgetStateList.forEach { state -> addPageGroupState(state.toBuilder()) }
            }

            globalWidgetStates.forEach {
                addNotices(it.toBuilder())
            }

        }.buildChecked()

    }

    override fun getType(): Int = 80001

    // The unified interface reads these through its getter functions.
    override fun getMembership(): Membership? = membership
    override fun getStartTime(): Long = startTime
    override fun getEndTime(): Long = endTime
    override fun getTeacherInfo(): TeacherInfo? = teacherInfo
    override fun getStageInfo(): StageInfo? = stageInfo
    override fun getKeynoteInfo(): LectureKeynoteInfoVO? = keynoteInfo
    override fun getPageState(): PageState? = pageState
    override fun getBallotStatistics(): BallotStatistics? = ballotStatistics
    override fun getAllBan(): AllBan? = allBan
    override fun getFullAttendanceState(): FullAttendanceState? = fullAttendanceState
    override fun getPlayingState(): PlayingState? = playingState
    override fun getPageGroupState(): PageGroupState? = pageGroupState
    override fun getGlobalWidgetStates(): List<WidgetState<*>> = globalWidgetStates
    override fun getTeacherVideoSending(): Boolean = teacherVideoSending
    override fun getTeacherCameraAvailable(): Boolean = teacherCameraAvailable
    override fun getTeamScoreState(): TeamScoreState? = teamScoreState
    override fun getRoomOnMicState(): RoomOnMicState? = roomOnMicState
    override fun getRoomApplyMicState(): RoomApplyMicState? = roomApplyMicState
}
