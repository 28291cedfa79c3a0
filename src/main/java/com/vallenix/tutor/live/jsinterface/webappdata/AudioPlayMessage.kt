/*
 * Decodes a WAudioPlay protobuf from the stream. The nested info's context and sound ids go into
 * the held AudioInfo, and volume goes into volume; any absent field keeps its earlier value.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class AudioPlayMessage : ProtoMessage() {
    val sound = AudioInfo("", "")
    /**
     * Stays at 1.0 when the message has no volume field.
     */
    var volume = 1.0
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WAudioPlay.parseFrom(input)
        if (proto.hasInfo()) {
            proto.info.apply {
                sound.audioContextId = audioContextId
                sound.soundId = soundId
            }
        }
        if (proto.hasVolume()) {
            volume = proto.volume
        }
        return this
    }

    override fun typeCode() = 0x13b
}
