/*
 * Reads a TextMessage proto and keeps its text as nativeUrl; typeCode returns 405.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebNavigateUrlMessage : ProtoMessage() {

    /**
     * Non-null; stays the empty string when the proto has no text field.
     */
    var nativeUrl: String = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebNavigateProto.TextMessage.parseFrom(input)
        if (proto.hasText()) {
            nativeUrl = proto.text
        }
        return this
    }

    override fun typeCode() = 405
}
