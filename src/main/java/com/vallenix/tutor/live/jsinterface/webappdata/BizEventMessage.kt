/*
 * Reads a business event acknowledgement from a stream into an event name and a string payload,
 * both left as empty strings when the protobuf omits them.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebBizEventProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * User define event.
 */
internal class BizEventMessage : ProtoMessage() {

    var eventName: String = ""
        private set

    var payload: String = ""
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        // parseFrom consumes the stream to its end and throws an IOException subtype on malformed
        // bytes.
        val ack = WebBizEventProto.EventAck.parseFrom(input)
        if (ack.hasType()) {
            eventName = ack.type
        }
        if (ack.hasData()) {
            payload = ack.data
        }
        return this
    }

    override fun typeCode(): Int {
        return 901
    }
}
