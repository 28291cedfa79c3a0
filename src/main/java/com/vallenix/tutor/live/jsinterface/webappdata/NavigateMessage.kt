/*
 * Reads a LabelMessage protobuf and stores its label as url, which stays null when the label is
 * absent, so callers can tell a missing target from an empty one.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class NavigateMessage : ProtoMessage() {
    var url: String? = null
        private set
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebNavigateProto.LabelMessage.parseFrom(input)
        if (proto.hasLabel()) {
            url = proto.label
        }
        return this
    }

    override fun typeCode() = 0x193
}
