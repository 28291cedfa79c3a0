/*
 * Notifies one student's online flag as user data of type 70003, encoded as LectureProto.Toggle
 * with userId in index and online in active. parse fills this instance and returns it, or returns
 * null when the bytes are malformed. serialize writes the same mapping and returns the number of
 * bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 通知学生在线状态
 */
class NotifyStudentOnlineState : IUserData {
    // 学生 ID
    var userId = 0
        private set
    // 是否在线
    var online = false
        private set

    override fun parse(input: InputStream?): IUserData? {
        val proto: LectureProto.Toggle? = try {
            LectureProto.Toggle.parseFrom(input)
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
        return 70003
    }

    /**
     * Fields missing from the proto keep their previous values, which start as 0 and false.
     */
    private fun fromProto(proto: LectureProto.Toggle): NotifyStudentOnlineState {
        if (proto.hasIndex()) {
            userId = proto.index
        }
        if (proto.hasActive()) {
            online = proto.active
        }
        return this
    }

    /**
     * Both fields are always set, so the encoded message carries them even at their defaults.
     */
    private fun toProto(): LectureProto.Toggle {
        val builder = LectureProto.Toggle.newBuilder()
        builder.setIndex(userId)
        builder.setActive(online)
        return builder.buildImpl()
    }

    override fun toString(): String {
        return "NotifyStudentOnlineState{" +
                "userId=" + userId +
                "online=" + online +
                '}'
    }
}
