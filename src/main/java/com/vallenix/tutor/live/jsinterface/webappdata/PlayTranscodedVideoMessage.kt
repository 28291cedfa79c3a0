/*
 * Turns a transcoded-video play protobuf into playback settings: start position, quality, autoplay
 * flag, prestudy status and the video and cover addresses. Each field is copied only when present,
 * so absent ones keep 0, false or null.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * Message: 转码文件播放
 */
internal class PlayTranscodedVideoMessage : ProtoMessage() {

    var position: Long = 0
        private set

    var quality: Int = 0
        private set

    var autoPlay: Boolean = false
        private set

    /**
     * Null until a message carrying this field is parsed, so callers must handle null before
     * reading it.
     */
    var prestudyStatus: WebMediaProto.WPlayTranscodedVideo.PrestudyStatus? = null
        private set

    /**
     * Null rather than empty when absent, unlike the string properties in most other messages of
     * this package.
     */
    var videoUrl: String? = null
        private set

    var coverUrl: String? = null
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WPlayTranscodedVideo.parseFrom(input)
        if (proto.hasPosition()) {
            position = proto.position
        }
        if (proto.hasQuality()) {
            quality = proto.quality
        }
        if (proto.hasAutoPlay()) {
            autoPlay = proto.autoPlay
        }
        if (proto.hasPrestudyStatus()) {
            prestudyStatus = proto.prestudyStatus
        }
        if (proto.hasVideoUrl()) {
            videoUrl = proto.videoUrl
        }
        if (proto.hasCoverUrl()) {
            coverUrl = proto.coverUrl
        }
        return this
    }

    override fun typeCode(): Int {
        return 316
    }
}
