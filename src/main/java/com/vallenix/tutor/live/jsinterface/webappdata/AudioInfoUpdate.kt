/*
 * Decodes a WAudioInfoUpdate protobuf from a stream into the AudioInfo held by this object, under
 * type code 0x12F.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class AudioInfoUpdate : ProtoMessage() {

    var audioInfo = AudioInfo("", "")
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val data = WebMediaProto.WAudioInfoUpdate.parseFrom(input)
        // Without an info field both ids keep their current values, which are empty strings on a
        // fresh instance.
        if (data.hasInfo()) {
            audioInfo.audioContextId = data.info.audioContextId
            audioInfo.soundId = data.info.soundId
        }
        return this
    }

    override fun typeCode(): Int = 0x12F
}
