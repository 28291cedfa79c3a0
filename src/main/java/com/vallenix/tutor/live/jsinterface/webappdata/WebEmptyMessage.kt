/*
 * Payload-free message: parse reads nothing from the stream and returns this same instance, and
 * typeCode returns 9002.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 空消息
 */
class WebEmptyMessage: ProtoMessage() {

    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode() = 9002
}
