/*
 * Reads a WOpenWebsocket proto and keeps its url. parse decodes the stream, and applyProto copies
 * the field and returns this instance; typeCode returns 2.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebOpenWebsocketMessage : ProtoMessage() {

    /**
     * Remains empty when the proto lacks a url.
     */
    var url: String = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebSpeakingProto.WOpenWebsocket.parseFrom(input)
        return applyProto(proto)
    }

    private fun applyProto(proto: WebSpeakingProto.WOpenWebsocket): WebOpenWebsocketMessage {
        if (proto.hasUrl()) {
            url = proto.url
        }
        return this
    }

    override fun typeCode() = 2
}
