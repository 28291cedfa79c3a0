/*
 * Decodes a WMediaTrackRect protobuf into an optional track description plus a video rectangle;
 * same content as the 306 rect message, but read from info first and sent under type code 310.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * web音视频数据， 播放视频轨道数据,  下发的设置视频位置消息
 */
internal class WebMediaTrackRectMessage : ProtoMessage() {

    /**
     * Null when the input has no info; callers must handle that.
     */
    var trackInfo: VideoTrackInfo? = null
        private set

    /**
     * The all-zero default remains if the input lacks rect.
     */
    var rect: WebVideoRect = WebVideoRect(0.0f, 0.0f, 0.0f, 0.0f)
        private set

    override fun parse(input: InputStream): ProtoMessage {
        // Malformed bytes make parseFrom throw before any field is assigned, leaving both fields
        // untouched.
        val proto = WebMediaProto.WMediaTrackRect.parseFrom(input)

        if (proto.hasInfo()) {
            trackInfo = VideoTrackInfo(
                    proto.info.type.number,
                    proto.info.userId.toInt(),
                    proto.info.trackId,
                    proto.info.startTime,
                    proto.info.endTime,
                    proto.info.playTime
            )
        }

        if (proto.hasRect()) {
            rect = WebVideoRect(
                    proto.rect.x,
                    proto.rect.y,
                    proto.rect.width,
                    proto.rect.height
            )
        }

        return this
    }

    override fun typeCode() = 310
}
