/*
 * Decodes an audio-info payload from a stream into this message's AudioInfo and reports type code
 * 304.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class AudioInfoMessage : ProtoMessage() {
    var audioInfo = AudioInfo("", "")
        private set

    /**
     * Writes into the existing AudioInfo object instead of replacing it; without an info
     * sub-message both fields keep their defaults.
     */
    override fun parse(input: InputStream): ProtoMessage {
        val message = WebMediaProto.WAudioInfoWrapper.parseFrom(input)
        if (message.hasInfo()) {
            audioInfo.audioContextId = message.info.audioContextId
            audioInfo.soundId = message.info.soundId
        }
        return this
    }

    override fun typeCode(): Int {
        return 304
    }
}
