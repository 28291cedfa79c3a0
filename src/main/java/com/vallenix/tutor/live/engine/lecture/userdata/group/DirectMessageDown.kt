package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import java.io.InputStream
import java.io.OutputStream

/**
 * 私信消息（下发）
 */
class DirectMessageDown : IUserData {

    // 消息类型
    var messageType = MESSAGE_TYPE_WANDERING_STUDENT
    //消息id
    var messageId = 0
    // sourceId
    var srcUserId = 0
    // 消息头
    var header = ""
    // 消息内容
    var content = ""

    companion object {
        // 消息类型：游离状态的学生
        const val MESSAGE_TYPE_WANDERING_STUDENT = 1
    }

    /**
     * The payload was carried in a PlaybackState message (startTime messageType, endTime messageId,
     * rate srcUserId, url header, title content), which the tree's LectureProto does not hold. As
     * RealTimeActionBody does, the bytes received are kept and written back unchanged; the fields
     * keep their values until a form that reads that message joins.
     */
    var payload: ByteArray = ByteArray(0)
        private set

    override fun parse(input: InputStream?): IUserData? {
        payload = input?.readBytes() ?: ByteArray(0)
        return this
    }

    override fun serialize(out: OutputStream): Int {
        out.write(payload)
        return payload.size
    }

    override fun getType(): Int {
        return 10020
    }
}
