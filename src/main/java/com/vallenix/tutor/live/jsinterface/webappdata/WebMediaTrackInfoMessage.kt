/*
 * Decodes a WMediaTrackInfo protobuf into an optional VideoTrackInfo describing a video track;
 * type code 307.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * web音视频数据， 播放视频轨道数据
 */
internal class WebMediaTrackInfoMessage : ProtoMessage() {

    /**
     * Null until parse finds info in the input; a message without info leaves it null.
     */
    var trackInfo: VideoTrackInfo? = null
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WMediaTrackInfo.parseFrom(input)

        if (proto.hasInfo()) {
            // Type is converted to its enum number; the other five values are copied from the
            // proto info, with userId passed through toInt().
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

    override fun typeCode() = 307
}
