/*
 * Decodes a WKeyValue message into a url and a unique id under typeCode 111. parse decodes the
 * stream, and parseFields copies each field that is present.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebStoreUrlInfo : ProtoMessage() {
    /**
     * Both fields default to empty strings and keep that value when the message omits them.
     */
    var url: String = ""
        private set
    var uniqueId: String = ""
        private set
    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebStoreProto.WKeyValue.parseFrom(input)
        return parseFields(request)
    }

    private fun parseFields(request: WebStoreProto.WKeyValue): ProtoMessage {
        if (request.hasUrl()) {
            url = request.url
        }
        if (request.hasUniqueId()) {
            uniqueId = request.uniqueId
        }
        return this
    }

    override fun typeCode(): Int {
        return 111
    }
}
