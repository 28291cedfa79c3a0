/*
 * Carries a room broadcast, a numeric kind plus text content, as IUserData over
 * CommonProto.RoomBroadcastProto. parse decodes the stream, and fromProto copies only the fields
 * the message actually has onto this instance. Absent fields therefore keep whatever values the
 * object held before. serialize builds a fresh proto from the current values, writes it and
 * returns its size.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class RoomBroadcast : IUserData {

    companion object {
        const val TEACHER_TYPE = 10000
    }

    var roomBroadcastType: Int = 0
        private set
    var content: String = ""
        private set

    override fun getType(): Int {
        return 10018
    }

    override fun parse(inputStream: InputStream?): IUserData? {
        try {
            return fromProto(CommonProto.RoomBroadcastProto.parseFrom(inputStream))
        } catch (e: InvalidProtocolBufferException) {
            // A malformed stream gives null without logging. The instance is left unchanged,
            // because parsing fails before fromProto runs.
            return null
        }
    }

    private fun fromProto(roomBroadcastProto: CommonProto.RoomBroadcastProto): IUserData {
        roomBroadcastProto.apply {
            if (hasRoomBroadcastType()) {
                // Inside apply, a bare name resolves to the proto's own property, so
                // this@RoomBroadcast is needed to assign to the outer object.
                this@RoomBroadcast.roomBroadcastType = roomBroadcastType
            }
            if (hasContent()) {
                this@RoomBroadcast.content = content
            }
        }
        return this
    }

    override fun serialize(outputStream: OutputStream?): Int =
            toProto().apply { writeTo(outputStream) }.serializedSize

    private fun toProto(): CommonProto.RoomBroadcastProto {
        return CommonProto.RoomBroadcastProto.newBuilder().apply {
            roomBroadcastType = this@RoomBroadcast.roomBroadcastType
            content = this@RoomBroadcast.content
        }.build()
    }

    override fun toString(): String {
        return "RoomBroadcast{" +
                "type=" + roomBroadcastType +
                "content=" + content +
                '}'.toString()
    }
}
