/*
 * Bundles a group widget state with a list of per-student states as one user-data payload of type
 * 70002, encoded as LectureProto.PageList. The widget state travels in the header, and each
 * student becomes one Slide built by GroupStudentState. parse decodes the stream into this same
 * instance through fromProto; serialize goes the other way through toProto.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 分组 widget 状态与学生状态列表
 */
class IntegrateGroupState : IUserData {
    // widget 状态
    var widgetGroupState: WidgetGroupState? = null
        private set

    // 学生状态列表
    val groupStudentStateList: MutableList<GroupStudentState> = ArrayList()

    /**
     * Returns this instance when decoding succeeds and null when protobuf rejects the bytes. Other
     * IOExceptions from the stream are not caught here.
     */
    override fun parse(input: InputStream): IUserData? {
        val proto: LectureProto.PageList? = try {
            LectureProto.PageList.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        return proto?.run {
            fromProto(this)
        }
    }

    override fun serialize(out: OutputStream): Int {
        val proto = toProto()
        proto.writeTo(out)
        // The returned count is the number of bytes the PageList just wrote.
        return proto.serializedSize
    }

    override fun getType(): Int {
        return 70002
    }

    private fun fromProto(proto: LectureProto.PageList): IntegrateGroupState {
        if (proto.hasHeader()) {
            // The widget state is replaced only when a header is present; otherwise the previous
            // value is kept.
            widgetGroupState = WidgetGroupState().fromProto(CommonProto.WidgetGroupStateProto.parseFrom(proto.header.toByteString()))
        }
        // Clearing first makes a repeated parse replace the list rather than append to it: parsing
        // 3 slides after an earlier parse of 2 leaves exactly 3 entries.
        groupStudentStateList.clear()
        proto.slidesList?.let {
            for (slide in proto.slidesList) {
                groupStudentStateList.add(GroupStudentState().fromProto(slide))
            }
        }
        return this
    }

    private fun toProto(): LectureProto.PageList {
        val builder = LectureProto.PageList.newBuilder()
        // When widgetGroupState is null, the header is left unset and only the slides are encoded.
        val header = widgetGroupState?.toProto()
        header?.apply {
            builder.setHeader(CommonProto.Header.parseFrom(this.toByteString()))
        }
        for (studentState in groupStudentStateList) {
            builder.addSlides(studentState.toProto())
        }
        return builder.buildImpl()
    }

    override fun toString(): String {
        return "IntegrateGroupState{" +
                "widgetGroupState=" + widgetGroupState +
                "groupStudentStateList=" + groupStudentStateList +
                '}'
    }

}
