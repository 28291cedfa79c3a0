/*
 * Decodes a WMediaPlay protobuf into a media URL, a playback rate and the two strings onPlay and
 * onEnd, each copied only when present in the message.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class MediaPlayMessage : ProtoMessage() {
    var url = ""
        private set
    /**
     * Defaults to 1f, so a message without a rate field yields 1f rather than zero.
     */
    var rate = 1f
        private set
    var onPlay = ""
        private set
    var onEnd = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WMediaPlay.parseFrom(input)
        if (proto.hasUrl()) {
            url = proto.url
        }
        if (proto.hasRate()) {
            rate = proto.rate
        }
        if (proto.hasOnPlay()) {
            onPlay = proto.onPlay
        }
        if (proto.hasOnEnd()) {
            onEnd = proto.onEnd
        }
        return this
    }

    override fun typeCode() = 0x131
}
