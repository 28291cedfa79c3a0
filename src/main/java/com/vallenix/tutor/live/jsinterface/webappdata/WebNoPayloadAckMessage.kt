/*
 * Message kind 9009 with no payload: parse consumes nothing from the stream and returns itself.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 无数据负载消息
 */
internal class WebNoPayloadAckMessage : ProtoMessage() {

    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 9009
    }
}
