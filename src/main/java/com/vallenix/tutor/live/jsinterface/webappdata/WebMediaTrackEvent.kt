/*
 * Decodes a WMediaTrackEvent message into the same AudioTrackInfo shape as
 * WebMediaAudioTrackEvent. It differs only in the message type it parses and in its typeCode of
 * 313.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebMediaTrackEvent : ProtoMessage() {

    var audioTrackInfo: AudioTrackInfo? = null
        private set

    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebMediaProto.WMediaTrackEvent.parseFrom(input)
        // Without info in the message, audioTrackInfo remains null, and any reader has to check
        // for that.
        if (request.hasInfo()) {
            val audioTrackInfoMessage = request.info
            audioTrackInfo = AudioTrackInfo(
                    audioTrackInfoMessage.type.number,
                    audioTrackInfoMessage.trackId.toInt(),
                    request.info.userId,
                    request.info.timestamp)
        }
        return this
    }

    override fun typeCode(): Int {
        return 313
    }
}
