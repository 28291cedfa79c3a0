/*
 * Reads a WPlaySound proto and writes its audio context id and sound id into the sound AudioInfo;
 * typeCode returns 302.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 播放音效
 */
class WebSoundPlayMessage : ProtoMessage() {

    /**
     * This AudioInfo object is changed in place rather than replaced, and it keeps its initial
     * constructor values when the proto has no info.
     */
    val sound: AudioInfo = AudioInfo("", "")

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WPlaySound.parseFrom(input)
        if (proto.hasInfo()) {
            sound.audioContextId =proto.info.audioContextId
            sound.soundId = proto.info.soundId
        }
        return this
    }

    override fun typeCode(): Int {
        return 302
    }
}
