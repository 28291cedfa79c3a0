package com.vallenix.tutor.live.engine.lecture.userdata.group

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto
import com.google.protobuf.InvalidProtocolBufferException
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
     * The payload is carried in a message of three int32 and two text fields (the tree's
     * LectureProto.Entry): the ints hold messageType, messageId and srcUserId, the texts header and
     * content. toProto must use the same mapping.
     */
    override fun parse(input: InputStream?): IUserData? {
        val proto: LectureProto.Entry? = try {
            LectureProto.Entry.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        return proto?.run {
            fromProto(proto)
        }
    }

    override fun serialize(out: OutputStream): Int {
        val proto = toProto()
        proto.writeTo(out)
        return proto.serializedSize
    }

    override fun getType(): Int {
        return 10020
    }

    /**
     * Every field is overwritten, so any field missing from the message becomes its protobuf
     * default, 0 or "".
     */
    private fun fromProto(proto: LectureProto.Entry): DirectMessageDown {
        messageType = proto.firstValue
        messageId = proto.secondValue
        srcUserId = proto.thirdValue
        header = proto.firstText
        content  = proto.secondText
        return this
    }

    private fun toProto(): LectureProto.Entry {
        val builder = LectureProto.Entry.newBuilder()
        builder.setFirstValue(messageType)
        builder.setSecondValue(messageId)
        builder.setThirdValue(srcUserId)
        builder.setFirstText(header)
        builder.setSecondText(content)
        return builder.buildImpl()
    }
}
