/*
 * Sends or receives whether a student's video is switched on, as a single boolean in
 * CommonProto.UpdateStudentVideoStateProto. parse sets open from the decoded message and returns
 * this instance. serialize builds a message from the current open value and writes it.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 更新用户的视频状态（开关）
 *
 */
class UpdateStudentVideoState : IUserData {

    var open: Boolean = false

    override fun getType(): Int {
        return 70108
    }

    override fun parse(inputStream: InputStream?): IUserData? =
            try {
                open = CommonProto.UpdateStudentVideoStateProto.parseFrom(inputStream).open
                this
            } catch (e: InvalidProtocolBufferException) {
                // A malformed stream is logged and gives null. open keeps its previous value,
                // because the assignment never ran.
                TagLogger.error(e.toString())
                null
            }

    override fun serialize(outputStream: OutputStream?): Int =
            CommonProto.UpdateStudentVideoStateProto.newBuilder().apply { open = this@UpdateStudentVideoState.open }
                    .build().run {
                writeTo(outputStream)
                serializedSize
            }

}
