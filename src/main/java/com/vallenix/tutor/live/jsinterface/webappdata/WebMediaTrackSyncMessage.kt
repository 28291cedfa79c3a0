/*
 * Decodes a WMediaTrackSync protobuf into an optional VideoTrackInfo; type code 311.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 前端播放器状态更新消息
 */
internal class WebMediaTrackSyncMessage : ProtoMessage() {

    /**
     * Null until a parsed message contains info; a later parse without info keeps the earlier
     * value because fields are never reset.
     */
    var trackInfo: VideoTrackInfo? = null
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WMediaTrackSync.parseFrom(input)
        if (proto.hasInfo()) {
            // The enum type is stored as its number.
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
        return 311
    }
}
