/*
 * Decodes a RoomValue protobuf under type code 513 into a single integer.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * 获取room value表数据
 */
class RoomValueMessage : ProtoMessage() {

    var roomValue: Int = 0
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val wRoomValue = WebRoomProto.RoomValue.parseFrom(input)
        // When the field is absent, roomValue keeps its previous value, 0 on a fresh instance, so
        // 0 may mean unset.
        if (wRoomValue.hasRoomValue()) {
            roomValue = wRoomValue.getRoomValue()
        }
        return this
    }

    override fun typeCode(): Int {
        return 513
    }
}
