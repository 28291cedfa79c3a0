/*
 * Reads a WDoubleValue protobuf and exposes its value, keeping 0.0 when the message has no value
 * field.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class DoubleValueMessage : ProtoMessage() {
    var value = 0.0
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WDoubleValue.parseFrom(input)
        // The presence check means a value set by an earlier parse on this instance survives a
        // message that lacks the field.
        if (proto.hasValue()) {
            value = proto.value
        }

        return this
    }

    override fun typeCode() = 0x13d
}
