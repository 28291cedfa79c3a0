/*
 * Converts one student's group state to and from a LectureProto.Slide. The mapping is: userId to
 * number, nickname to content, isOnline to pinned, and isApplyMic to locked. The nested style and
 * stream info are carried by re-encoding their own protos into the Slide's annotation and extra
 * fields. IntegrateGroupState builds one of these for each slide it reads.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState

/**
 * 分组学生状态
 */
class GroupStudentState : BaseData() {
    // 学生 ID
    var userId = 0
    // 昵称
    var nickname = ""
        private set
    // 在线状态
    var isOnline = false
    // 申请状态
    var isApplyMic = false
        private set
    // 用户样式
    var userStyleState: UserStyleState? = null
        private set
    // 直播流相关信息
    var streamInfo: StreamInfo? = StreamInfo()
        private set

    /**
     * The four scalar fields are always written; annotation and extra are set only when the
     * matching object is non-null.
     */
    fun toProto(): LectureProto.Slide {
        val builder = LectureProto.Slide.newBuilder()
        builder.setNumber(userId)
        builder.setContent(nickname)
        builder.setPinned(isOnline)
        builder.setLocked(isApplyMic)
        if (userStyleState != null) {
            // The style crosses message types by turning UserStyleState's proto into bytes and
            // parsing those bytes as Annotation2, so the two messages must share a compatible wire
            // layout; fromProto reverses this through UserStyleStateProto.
            builder.setAnnotation(LectureModels.Annotation2.parseFrom(userStyleState!!.toProto().toByteString()))
        }
        if (streamInfo != null) {
            builder.setExtra(CommonProto.Style.parseFrom(streamInfo!!.toProto().toByteString()))
        }
        return builder.buildImpl()
    }

    /**
     * Only fields the proto marks as present are copied, so absent ones keep their current values.
     * The method returns this so it can be chained after construction.
     */
    fun fromProto(proto: LectureProto.Slide): GroupStudentState {
        if (proto.hasNumber()) {
            userId = proto.number
        }
        if (proto.hasContent()) {
            nickname = proto.content
        }
        if (proto.hasPinned()) {
            isOnline = proto.pinned
        }
        if (proto.hasLocked()) {
            isApplyMic = proto.locked
        }
        if (proto.hasAnnotation()) {
            userStyleState = UserStyleState().fromProto(LectureModels.UserStyleStateProto.parseFrom(proto.annotation.toByteString()))
        }
        if (proto.hasExtra()) {
            // If streamInfo is null, the extra field is ignored and streamInfo stays null;
            // otherwise it takes whatever StreamInfo.fromProto returns.
            streamInfo = streamInfo?.fromProto(CommonProto.StreamInfoProto.parseFrom(proto.extra.toByteString()))
        }
        return this
    }

    override fun toString(): String {
        return "GroupStudentState{" +
                "userId=" + userId +
                ", nickname=" + nickname +
                ", online=" + isOnline +
                ", applyMic=" + isApplyMic +
                ", userStyleState=" + userStyleState +
                ", streamInfo=" + streamInfo +
                '}'
    }
}
