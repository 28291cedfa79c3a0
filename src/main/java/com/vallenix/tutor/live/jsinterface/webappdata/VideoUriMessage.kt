/*
 * Reads a video address protobuf and exposes the address as videoUri, which stays an empty string
 * when the field is missing; parse returns the same instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

internal class VideoUriMessage : ProtoMessage() {

    var videoUri: String = ""
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebMediaProto.WVideoUri.parseFrom(input)
        if (proto.hasVideoURI()) {
            videoUri = proto.videoURI
        }
        return this
    }

    override fun typeCode(): Int {
        return 318
    }
}
