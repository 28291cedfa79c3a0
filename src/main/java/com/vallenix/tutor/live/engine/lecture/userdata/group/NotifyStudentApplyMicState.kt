/*
 * Notifies one student's mic-apply flag as user data of type 70004, encoded as LectureProto.Flag
 * with userId in level and applyMic in enabled. parse fills this instance and returns it, or
 * returns null when the bytes are malformed. serialize writes the same mapping and returns the
 * number of bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 通知学生申请状态
 */
class NotifyStudentApplyMicState : IUserData {
    // 学生 ID
    var userId = 0
        private set
    // 是否申请
    var applyMic = false
        private set

    override fun parse(input: InputStream?): IUserData? {
        val proto: LectureProto.Flag? = try {
            LectureProto.Flag.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        return proto?.run {
            fromProto(this)
        }
    }

    override fun serialize(out: OutputStream?): Int {
        val proto = toProto()
        proto.writeTo(out)
        return proto.serializedSize
    }

    override fun getType(): Int {
        return 70004
    }

    /**
     * Fields missing from the proto keep their previous values, which start as 0 and false.
     */
    private fun fromProto(proto: LectureProto.Flag): NotifyStudentApplyMicState {
        if (proto.hasLevel()) {
            userId = proto.level
        }
        if (proto.hasEnabled()) {
            applyMic = proto.enabled
        }
        return this
    }

    /**
     * Both fields are always set, so the encoded message carries them even at their defaults.
     */
    private fun toProto(): LectureProto.Flag {
        val builder = LectureProto.Flag.newBuilder()
        builder.setLevel(userId)
        builder.setEnabled(applyMic)
        return builder.buildImpl()
    }

    override fun toString(): String {
        return "NotifyStudentApplyMicState{" +
                "userId=" + userId +
                "applyMic=" + applyMic +
                '}'
    }
}
