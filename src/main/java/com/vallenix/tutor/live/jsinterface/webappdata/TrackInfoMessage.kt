/*
 * Decodes a MediaContainer protobuf into an AudioTrackInfo built from the track's type number, id,
 * index and timestamp, under type code 0x0c.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class TrackInfoMessage : ProtoMessage() {
    /**
     * Stays null when the container has no info field.
     */
    private var trackInfo: AudioTrackInfo? = null

    override fun parse(input: InputStream): ProtoMessage {
        val mediaContainer = WebSpeakingProto.MediaContainer.parseFrom(input)
        // The type enum goes in as its number and trackId is converted with toInt, in the same
        // order as the AudioTrackInfo constructor arguments.
        if (mediaContainer.hasInfo()) {
            //audio
            trackInfo = AudioTrackInfo(mediaContainer.info.type.number,
                    mediaContainer.info.trackId.toInt(),
                    mediaContainer.info.index,
                    mediaContainer.info.timestamp)
        }

        return this
    }

    override fun typeCode(): Int = 0x0c
}
