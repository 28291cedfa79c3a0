/*
 * Reads a WStringValue protobuf and exposes its value, left null when the field is absent, so an
 * empty string sent by the other side stays distinguishable from no value.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class StringValueMessage : ProtoMessage() {
    var value: String? = null
        private set
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WStringValue.parseFrom(input)
        if (proto.hasValue()) {
            value = proto.value
        }
        return this
    }

    override fun typeCode() = 0x232d
}
