/*
 * Reads a NavigateMessage proto into a title, taken from its url field, and a WebViewRect built
 * from the proto rect's x, y, width and height; typeCode returns 408.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebNavigateRectMessage : ProtoMessage() {

    var title: String? = ""
        private set

    /**
     * Built with 0, 0, 1, 1 and kept when the proto carries no rect.
     */
    var rect: WebViewRect = WebViewRect(0f, 0f, 1f, 1f)
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebNavigateProto.NavigateMessage.parseFrom(input)
        if (proto.hasUrl()) {
            title = proto.url
        }
        if (proto.hasRect()) {
            rect = WebViewRect(proto.rect.x, proto.rect.y, proto.rect.width, proto.rect.height)
        }
        return this
    }

    override fun typeCode() = 408
}
