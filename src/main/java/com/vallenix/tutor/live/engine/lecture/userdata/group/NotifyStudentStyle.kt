/*
 * Notifies one student's style as user data of type 70005, encoded as LectureProto.Progress with
 * userId in step and the style in cursor. parse decodes the stream into this instance and returns
 * it, or returns null when protobuf rejects the bytes. serialize and toProto build the same
 * message, and the style is moved between message types by re-parsing its encoded bytes.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 通知学生样式
 */
class NotifyStudentStyle : IUserData {
    // 学生 ID
    var userId = 0
        private set
    // 用户样式
    var userStyleState: UserStyleState? = null
        private set

    override fun parse(input: InputStream?): IUserData? {
        val proto: LectureProto.Progress? = try {
            LectureProto.Progress.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        return proto?.run {
            fromProto(this)
        }
    }

    override fun serialize(out: OutputStream?): Int {
        toProto().writeTo(out)
        // The size comes from a second toProto call; it matches the written bytes only while
        // neither field changes between the two calls.
        return toProto().serializedSize
    }

    override fun getType(): Int {
        return 70005
    }

    /**
     * userId is updated only when step is present, and the style only when cursor is present;
     * missing fields keep their earlier values.
     */
    private fun fromProto(proto: LectureProto.Progress): NotifyStudentStyle {
        if (proto.hasStep()) {
            userId = proto.step
        }
        if (proto.hasCursor()) {
            // The cursor's bytes are parsed as UserStyleStateProto, which mirrors toProto's
            // conversion through Annotation2, so the two layouts must stay wire-compatible.
            userStyleState = UserStyleState().fromProto(LectureModels.UserStyleStateProto.parseFrom(proto.cursor.toByteString()))
        }
        return this
    }

    /**
     * When userStyleState is null, cursor is left unset and only the step is encoded.
     */
    fun toProto(): LectureProto.Progress {
        val builder = LectureProto.Progress.newBuilder()
        builder.setStep(userId)
        if (userStyleState != null) {
            builder.setCursor(LectureModels.Annotation2.parseFrom(userStyleState!!.toProto().toByteString()))
        }
        return builder.buildImpl()
    }

    override fun toString(): String {
        return "NotifyStudentStyle{" +
                "userId=" + userId +
                "userStyleState=" + userStyleState +
                '}'
    }
}
