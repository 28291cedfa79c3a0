/*
 * Reads a WMediaFlag proto and exposes its enabled flag; typeCode returns 314.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 媒体操作的标记信息
 */
class WebMediaFlagMessage : ProtoMessage() {

    var enabled: Boolean = false
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WMediaFlag.parseFrom(input)
        // Copied without a presence check, so a flag missing from the proto yields the proto's
        // default value.
        enabled = proto.enabled
        return this
    }

    override fun typeCode(): Int {
        return 314
    }
}
