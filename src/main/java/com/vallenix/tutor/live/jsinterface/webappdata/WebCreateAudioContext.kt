/*
 * Decodes a WCreateAudioContext protobuf message into Kotlin properties: a url, a loop flag and
 * ten strings named after audio load, play, pause, stop, end, destroy and volume events. A caller
 * creates the object, calls parse with the stream, then reads the properties. The setters are
 * private, so parse is the only writer.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebCreateAudioContext : ProtoMessage() {

    /**
     * Every property starts as an empty string or false, and a reader sees that value for any
     * field the message did not carry.
     */
    var url: String = ""
        private set
    var loop: Boolean = false
        private set
    var onLoad: String = ""
        private set
    var onLoadError: String = ""
        private set
    var onPlay: String = ""
        private set
    var onPlayError: String = ""
        private set
    var onPause: String = ""
        private set
    var onStop: String = ""
        private set
    var onEnd: String = ""
        private set
    var onDestroy: String = ""
        private set
    var onVolumeChange: String = ""
        private set
    var onVolumeChangeError: String = ""
        private set

    /**
     * Each field is copied only when its has-check passes, so an absent field keeps its current
     * value instead of being reset. Calling parse twice on one instance therefore mixes values
     * from both messages. Returns this so a read can follow the parse directly.
     */
    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebMediaProto.WCreateAudioContext.parseFrom(input)
        if (request.hasUrl()) {
            url = request.url
        }
        if (request.hasLoop()) {
            loop = request.loop
        }
        if (request.hasOnLoad()) {
            onLoad = request.onLoad
        }
        if (request.hasOnLoadError()) {
            onLoadError = request.onLoadError
        }
        if (request.hasOnPlay()) {
            onPlay = request.onPlay
        }
        if (request.hasOnPlayError()) {
            onPlayError = request.onPlayError
        }
        if (request.hasOnPause()) {
            onPause = request.onPause
        }
        if (request.hasOnStop()) {
            onStop = request.onStop
        }
        if (request.hasOnEnd()) {
            onEnd = request.onEnd
        }
        if (request.hasOnDestroy()) {
            onDestroy = request.onDestroy
        }
        if (request.hasOnVolumeChange()) {
            onVolumeChange = request.onVolumeChange
        }
        if (request.hasOnVolumeChangeError()) {
            onVolumeChangeError = request.onVolumeChangeError
        }
        return this
    }

    /**
     * Fixed code 300, which differs from the code returned by every other message class in this
     * package.
     */
    override fun typeCode(): Int {
        return 300
    }

    override fun toString(): String {
        return "[WebCreateAudioContext] " +
                "url = ${url}," +
                "loop = ${loop}," +
                "onLoad = ${onLoad}," +
                "onLoadError = ${onLoadError}" +
                "onPlay = ${onPlay}" +
                "onPlayError = ${onPlayError}" +
                "onPause = ${onPause}" +
                "onStop = ${onStop}" +
                "onEnd = ${onEnd}"
    }
}
