/*
 * Decodes a WShareImage protobuf into an image url, image reference, text, enabled flag and
 * platform list, under type code 0x2330. Each optional field overwrites its default only when
 * present in the message.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class ShareImageInfo : ProtoMessage() {
    var imageUrl: String = ""
        private set
    var imageRef: String = ""
        private set
    var text: String = ""
        private set
    /**
     * Public and mutable; parse appends to it rather than replacing it, so parsing twice into one
     * instance accumulates platforms from both messages.
     */
    val platforms = mutableListOf<String>()
    /**
     * Remains true when the message omits enabled.
     */
    var enabled = true
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val message = WebUtilProto.WShareImage.parseFrom(input)
        if (message.hasImageUrl()) {
            imageUrl = message.imageUrl
        }
        if (message.hasImageRef()) {
            imageRef = message.imageRef
        }
        if (message.hasText()) {
            text = message.text
        }
        if (message.hasEnabled()) {
            enabled = message.enabled
        }
        // Runs unconditionally; an empty platform list adds nothing.
        platforms.addAll(message.platformList)
        return this
    }

    override fun typeCode(): Int = 0x2330
}
