/*
 * Decodes a WShareWebpage protobuf into a page url, title, description, thumbnail url and
 * reference, an enabled flag and target platforms, under type code 0x2333. Each optional field
 * overwrites its default only when present, so an empty message leaves all strings empty and
 * enabled true.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebpageShareInfo : ProtoMessage() {

    var webpageUrl: String = ""
        private set
    var title: String = ""
        private set
    var description: String = ""
        private set
    var thumbUrl: String = ""
        private set
    var thumbRef: String = ""
        private set
    /**
     * Public and mutable; parse appends to it, so reparsing the same instance keeps platforms from
     * earlier messages.
     */
    val platforms = mutableListOf<String>()
    /**
     * Remains true unless the message carries enabled set to false.
     */
    var enabled: Boolean = true
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val message = WebUtilProto.WShareWebpage.parseFrom(input)
        if (message.hasWebpageUrl()) {
            webpageUrl = message.webpageUrl
        }
        if (message.hasTitle()) {
            title = message.title
        }
        if (message.hasDescription()) {
            description = message.description
        }
        if (message.hasThumbUrl()) {
            thumbUrl = message.thumbUrl
        }
        if (message.hasThumbRef()) {
            thumbRef = message.thumbRef
        }
        if (message.hasEnabled()) {
            enabled = message.enabled
        }

        // Runs whether or not other fields were present; an empty platform list adds nothing.
        platforms.addAll(message.platformList)
        return this
    }

    override fun typeCode(): Int = 0x2333
}
