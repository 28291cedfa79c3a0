/*
 * Reads an EnabledMessage protobuf and exposes its enabled field as flag, which stays false when
 * the field is absent; parse returns the same instance so calls can be chained.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class BooleanFlagMessage : ProtoMessage() {
    var flag = false
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebNavigateProto.EnabledMessage.parseFrom(input)
        if (proto.hasEnabled()) {
            flag = proto.enabled
        }
        return this
    }

    override fun typeCode() = 0x194
}
