/*
 * Decodes a room binary-payload protobuf from a stream and keeps its bytes; parse fills this
 * instance and returns it, so the caller reads payload afterwards.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

internal class BinaryPayloadMessage : ProtoMessage() {

    var payload: ByteArray? = null
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WBinaryPayload.parseFrom(input)
        if (proto.hasPayload()) {
            // toByteArray copies the ByteString into a new array; payload stays null when the
            // field is absent.
            payload = proto.payload.toByteArray()
        }
        return this
    }

    override fun typeCode(): Int {
        return 506
    }
}
