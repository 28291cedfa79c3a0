/*
 * Message kind 9000 that carries only its type: parse ignores the stream and returns the same
 * instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 带有消息类型但无数据负载消息
 */
internal class WebNoPayloadMessage : ProtoMessage() {


    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode() = 9000
}
