/*
 * Decodes a WViewRectSetting message into an enabled flag and a WebViewRect built from the
 * message's rect ratios, under typeCode 9007.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebViewRectSetting : ProtoMessage() {
    /**
     * enabled defaults to true and rect to all zeros, and each is replaced only if the message
     * carries it.
     */
    var enabled: Boolean = true
        private set
    var rect: WebViewRect = WebViewRect(0.0f,0.0f,0.0f,0.0f)
        private set

    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebUtilProto.WViewRectSetting.parseFrom(input)
        if (request.hasEnabled()) {
            enabled = request.enabled
        }
        if (request.hasRectRatio()) {
            // Copies the four ratios into the package's own WebViewRect, so readers of rect never
            // handle the protobuf type.
            rect = WebViewRect(
                    request.rectRatio.xRatio,
                    request.rectRatio.yRatio,
                    request.rectRatio.widthRatio,
                    request.rectRatio.heightRatio
            )
        }
        return this
    }

    override fun typeCode(): Int {
        return 9007
    }
}
