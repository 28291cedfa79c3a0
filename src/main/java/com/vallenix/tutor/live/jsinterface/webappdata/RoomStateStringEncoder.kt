/*
 * Turns a RoomState into a string by wrapping it in RoomStateString and passing the raw bytes to
 * ProtoCodec.encode. Unlike RoomStateEncoder, no message type is written before the payload.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec

/**
 * Encode for RoomStateString message.
 */
class RoomStateStringEncoder(private val roomState: WebRoomProto.RoomState) {
    fun serialize(): String {
        return ProtoCodec.encode(toProto3().toByteArray())
    }

    private fun toProto3(): WebRoomProto.RoomStateString {
        return WebRoomProto.RoomStateString.newBuilder().setRoomState(roomState).build()
    }

    companion object {
        fun encode(roomState: WebRoomProto.RoomState): String {
            return RoomStateStringEncoder(roomState).serialize()
        }
    }
}
