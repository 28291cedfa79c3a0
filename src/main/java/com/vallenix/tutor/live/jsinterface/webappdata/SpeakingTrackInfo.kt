/*
 * Decodes a MediaPayload protobuf into an optional AudioTrackInfo and an optional array of group
 * user ids, under type code 0x09. Each of them stays null when its field is absent from the
 * payload.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class SpeakingTrackInfo : ProtoMessage() {
    var trackInfo: AudioTrackInfo? = null
        private set

    var userIds: LongArray? = null
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val mediaPayload = WebSpeakingProto.MediaPayload.parseFrom(input)
        // The track type enum is passed as its numeric value, and trackId is converted with toInt
        // before building AudioTrackInfo.
        if (mediaPayload.hasInfo()) {
            //audio
            trackInfo = AudioTrackInfo(mediaPayload.info.type.number,
                    mediaPayload.info.trackId.toInt(),
                    mediaPayload.info.index,
                    mediaPayload.info.timestamp)
        }
        // Each user id is widened with toLong into a primitive LongArray; a present but empty list
        // gives an empty array, not null.
        if (mediaPayload.hasGroupUsers()) {
            //userIds
            userIds = mediaPayload.groupUsers.userIdsList.map { it.toLong() }.toLongArray()
        }
        return this
    }

    override fun typeCode(): Int = 0x09
}
