/*
 * Decodes a WMediaRectTrack protobuf carrying a video rectangle and a track description, exposing
 * both as read-only properties under type code 306.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 前端下发的设置视频位置消息
 */
internal class WebMediaRectTrackMessage : ProtoMessage() {

    /**
     * Stays the all-zero rectangle until parse finds a rect in the input.
     */
    var rect: WebVideoRect = WebVideoRect(0.0f, 0.0f, 0.0f, 0.0f)
        private set

    var trackInfo: VideoTrackInfo? = null
        private set

    /**
     * Each part is copied only when present, so a message without info leaves trackInfo null and
     * callers must check it.
     */
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WMediaRectTrack.parseFrom(input)

        if (proto.hasRect()) {
            rect = WebVideoRect(
                    proto.rect.x,
                    proto.rect.y,
                    proto.rect.width,
                    proto.rect.height
            )
        }

        if (proto.hasInfo()) {
            // The track type enum is passed as its numeric value, not the enum itself.
            trackInfo = VideoTrackInfo(
                    proto.info.type.number,
                    proto.info.userId.toInt(),
                    proto.info.trackId,
                    proto.info.startTime,
                    proto.info.endTime,
                    proto.info.playTime
            )
        }

        return this
    }

    override fun typeCode(): Int {
        return 306
    }
}
