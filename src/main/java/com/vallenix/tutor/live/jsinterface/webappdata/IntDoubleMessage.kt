/*
 * Reads a WIntDoubleValue protobuf carrying one integer and one double, each checked for presence
 * on its own, so a message with only one of them leaves the other at zero.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class IntDoubleMessage : ProtoMessage() {
    var intValue = 0
        private set
    var doubleValue = 0.0
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WIntDoubleValue.parseFrom(input)
        if (proto.hasIntValue()) {
            intValue = proto.intValue
        }

        if (proto.hasDoubleValue()) {
            doubleValue = proto.doubleValue
        }

        return this
    }

    override fun typeCode() = 0x13f
}
