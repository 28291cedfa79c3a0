/*
 * Builds the outgoing RoomState message. It wraps a RoomState in RoomStateMessage, frames its
 * bytes with type 10516 through ProtoCodec.writeMessage, then passes the framed bytes to
 * ProtoCodec.encode to get a string. The companion encode runs all these steps for a one-off call.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import java.io.ByteArrayOutputStream

/**
 * Encode for RoomState message.
 */
class RoomStateEncoder(private val roomState: WebRoomProto.RoomState) {
    fun serialize(): ByteArray {
        // use closes the stream even if writeMessage throws; the bytes are read out before the
        // block returns.
        ByteArrayOutputStream().use { out ->
            ProtoCodec.writeMessage(out, 10516 /* message type */, toProto2().toByteArray())
            return out.toByteArray()
        }
    }

    fun serializeToString(): String {
        return ProtoCodec.encode(serialize())
    }

    private fun toProto2(): WebRoomProto.RoomStateMessage {
        return WebRoomProto.RoomStateMessage.newBuilder()
            .setRoomState(roomState)
            .build()
    }

    companion object {
        fun encode(roomState: WebRoomProto.RoomState): String {
            return RoomStateEncoder(roomState).serializeToString()
        }
    }
}
