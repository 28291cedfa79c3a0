/*
 * Decodes a TextMessage protobuf holding one optional text string; type code 201.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUiProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 文本消息， 主要用于传递text， 拼接字符串
 */
internal class WebUiTextMessage : ProtoMessage() {

    /**
     * Null, not empty, when the input has no text field.
     */
    var text: String? = null
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUiProto.TextMessage.parseFrom(input)
        return mergeFromProto(proto)
    }

    /**
     * Returns this so parse can return the filled instance directly.
     */
    private fun mergeFromProto(proto: WebUiProto.TextMessage): ProtoMessage {
        if (proto.hasText()) {
            text = proto.text
        }
        return this
    }

    override fun typeCode(): Int {
        return 201
    }
}
