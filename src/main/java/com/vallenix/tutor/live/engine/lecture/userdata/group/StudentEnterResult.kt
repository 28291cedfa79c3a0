/*
 * Holds the snapshot a student receives on entering a lecture room and converts it to and from the
 * LectureProto.LectureSnapshot wire message. parse decodes a snapshot from a stream and hands it
 * to fromProto, which fills each field from its matching submessage when present. toProto and
 * serialize write the fields back out. Several parts move between message types by encoding one
 * and decoding the bytes as the other, so each such pair must share a wire layout. Setters are
 * private, so an instance is filled by parsing rather than by callers assigning fields.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.vallenix.tutor.live.engine.lecture.userdata.LargeRoomConfig
import com.vallenix.tutor.live.engine.lecture.userdata.LargeRoomInfo
import com.vallenix.tutor.live.engine.lecture.userdata.LargeStudentRoomConfig
import com.vallenix.tutor.live.engine.lecture.userdata.StudentState
import com.vallenix.tutor.live.engine.lecture.userdata.TeamInfo
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

class StudentEnterResult : IUserData {
    var roomConfig: RoomConfig? = null
        private set
    var roomInfo: RoomInfo? = null
        private set
    var teacherInfo: TeacherInfo? = null
        private set
    var studentState: StudentState? = null
        private set
    var teamInfo: TeamInfo? = null
        private set
    var userStyleState: UserStyleState? = null
        private set
    /**
     * Has no public getter, but it is still kept so toProto can write it back out as the scene.
     */
    private var studentRoomConfig: StudentRoomConfig? = null
    var serverTimestamp: Long = 0
        private set
    var groupId: Int = 0
        private set
    var videoSubscribedState: StudentVideoSubscribedState? = null
        private set
    var personalizedState: PersonalizedState? = null
        private set
    /**
     * Starts empty rather than null, and fromProto appends to it, so parsing into the same
     * instance twice doubles the entries; the same holds for groupStudentStateList.
     */
    var widgetGroupStateList: MutableList<WidgetGroupState>? = ArrayList()
        private set
    var groupStudentStateList: MutableList<GroupStudentState>? = ArrayList()
        private set

    /**
     * Returns this instance filled from the stream, or null when the bytes are not a valid
     * snapshot. An InvalidProtocolBufferException thrown by the nested reparsing in fromProto is
     * also caught here and yields null.
     */
    override fun parse(inputStream: InputStream): IUserData? {
        var userData: IUserData? = null
        try {
            val enterResult = LectureProto.LectureSnapshot.parseFrom(inputStream)
            userData = fromProto(enterResult)
        } catch (e: InvalidProtocolBufferException) {
        }

        return userData
    }

    /**
     * Assigns only the fields whose submessage is present, so absent ones keep their prior values
     * (null or 0 on a fresh instance). It returns this, not a copy.
     */
    private fun fromProto(proto: LectureProto.LectureSnapshot): IUserData {
        if (proto.hasBookmark()) {
            roomConfig = LargeRoomConfig().fromProto(proto.bookmark)
        }
        if (proto.hasQuiz()) {
            roomInfo = LargeRoomInfo().fromProto(proto.quiz)
        }
        if (proto.hasMeta()) {
            teacherInfo = TeacherInfo().fromProto(proto.meta)
        }
        if (proto.hasViewport()) {
            studentState = StudentState().fromProto(proto.viewport)
        }
        if (proto.hasLayout()) {
            teamInfo = TeamInfo().fromProto(proto.layout)
        }
        if (proto.hasAnnotation()) {
            // The annotation is encoded and decoded again as UserStyleStateProto, so the two
            // message types must share field numbers and types.
            userStyleState = UserStyleState().fromProto(LectureModels.UserStyleStateProto.parseFrom(proto.annotation.toByteString()))
        }
        if (proto.hasScene()) {
            studentRoomConfig = LargeStudentRoomConfig().fromProto(proto.scene)
        }
        if (proto.hasTimestamp()) {
            serverTimestamp = proto.timestamp
        }
        if (proto.hasRevision()) {
            groupId = proto.revision
        }
        // The tree's LectureSnapshot carries the video subscription as "status".
        if (proto.hasStatus()) {
            videoSubscribedState = StudentVideoSubscribedState()
                    .fromProto(proto.status)
        }
        if (proto.hasConfig()) {
            // The config submessage is decoded as PersonalizedStateProto in the same way, with the
            // same layout requirement.
            personalizedState = PersonalizedState().fromProto(CommonProto.PersonalizedStateProto.parseFrom(proto.config.toByteString()))
        }

        // Each header is decoded as a WidgetGroupStateProto and appended in its original order.
        // The ?. call would skip adding only if the list were null, which the code here never
        // makes it.
        proto.headersList.forEach {
            widgetGroupStateList?.add(WidgetGroupState().fromProto(CommonProto.WidgetGroupStateProto.parseFrom(it.toByteString())))
        }

        proto.slidesList.forEach {
            groupStudentStateList?.add(GroupStudentState().fromProto(it))
        }

        return this
    }

    /**
     * Writes the built message to the stream and returns its encoded size in bytes, taken from the
     * same message that was written.
     */
    override fun serialize(outputStream: OutputStream): Int {
        val proto = toProto()
        proto.writeTo(outputStream)
        return proto.serializedSize
    }

    /**
     * Builds a fresh snapshot on each call. Room config, room info and student room config are
     * written only when their unified value is the Large subtype, so any other implementation is
     * left out of the output.
     */
    fun toProto(): LectureProto.LectureSnapshot {
        val proto = LectureProto.LectureSnapshot.newBuilder()
        (roomConfig?.unifiedRoomConfig as? LargeRoomConfig)?.let { proto.setBookmark(it.toProto()) }
        (roomInfo?.unifiedRoomInfo as? LargeRoomInfo)?.let { proto.setQuiz(it.toBuilder().build()) }
        teacherInfo?.let { proto.setMeta(it.toProto()) }
        studentState?.let { proto.setViewport(it.toProto()) }
        teamInfo?.let { proto.setLayout(it.toProto()) }
        // Reverses the annotation conversion from fromProto: the UserStyleStateProto bytes are
        // decoded as Annotation2.
        userStyleState?.let { proto.setAnnotation(LectureModels.Annotation2.parseFrom(it.toProto().toByteString())) }
        (studentRoomConfig?.unifiedStudentRoomConfig as? LargeStudentRoomConfig)?.let {
            proto.setScene(it.toProto())
        }
        // Timestamp and revision are always written, even when they are 0. For example, an input
        // without a revision parses to groupId 0 and then serializes with revision 0 set.
        proto.setTimestamp(serverTimestamp)
        proto.setRevision(groupId)
        videoSubscribedState?.let { proto.setStatus(it.toProto()) }
        personalizedState?.let { proto.setConfig(CommonProto.Metadata.parseFrom(it.toProto().toByteString())) }

        // Headers are written in list order, each decoded from WidgetGroupStateProto bytes, which
        // mirrors how fromProto reads them.
        widgetGroupStateList?.forEach { proto.addHeaders(CommonProto.Header.parseFrom(it.toProto().toByteString())) }

        groupStudentStateList?.forEach { proto.addSlides(it.toProto()) }

        return proto.buildImpl()
    }

    override fun getType(): Int = 70001

    override fun toString(): String {
        return "StudentEnterResult{" +
                "roomConfig=" + roomConfig +
                ", roomInfo=" + roomInfo +
                ", teacherInfo=" + teacherInfo +
                ", studentState=" + studentState +
                ", teamInfo=" + teamInfo +
                ", userStyleState=" + userStyleState +
                ", serverTimestamp=" + serverTimestamp +
                ", groupId=" + groupId +
                ", videoSubscribedState=" + videoSubscribedState +
                ", personalizedState=" + personalizedState +
                ", widgetGroupStateList=" + widgetGroupStateList +
                ", groupStudentStateList=" + groupStudentStateList +
                '}'.toString()
    }
}
