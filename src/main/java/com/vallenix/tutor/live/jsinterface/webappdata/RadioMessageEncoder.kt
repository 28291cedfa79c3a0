/*
 * Serializes a radio message into bytes for the web side: the metadata's type, id and content go
 * into a nested protobuf, which ProtoCodec writes with code 10515 into an in-memory stream.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.google.protobuf.ByteString
import java.io.ByteArrayOutputStream

class RadioMessageEncoder(private val message: RadioMessageMeta) {
    private fun toProto(): WebRoomProto.ARadioReceived {
        val proto = WebRoomProto.ARadioReceived.newBuilder()
        val b = WebRoomProto.ARadioReceived.RadioMessage.newBuilder()
        b.setType(message.type)
        b.setId(message.id)
        // Copies the content bytes, so later changes to the source do not alter the built
        // protobuf.
        b.setContent(ByteString.copyFrom(message.content))
        proto.setMessage(b.build())
        return proto.build()
    }

    fun toByteArray(): ByteArray {
        return ByteArrayOutputStream().use { os ->
            ProtoCodec.writeMessage(os, 10515, toProto().toByteArray())
            // Read inside use, after writeMessage has finished writing.
            os.toByteArray()
        }
    }
}
