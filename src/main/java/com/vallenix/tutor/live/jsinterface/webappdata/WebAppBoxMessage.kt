/*
 * Decodes a StringPayload protobuf under type code 409 and keeps its value as a string.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.StringPayload
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

class WebAppBoxMessage : ProtoMessage() {
    var webAppBox: String = ""
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val redirect = StringPayload.parseFrom(input)

        // An absent value leaves webAppBox empty on a fresh instance, so empty means either unset
        // or sent empty.
        if (redirect.hasValue()) {
            webAppBox = redirect.getValue()
        }

        return this
    }

    override fun typeCode(): Int {
        return 409
    }
}
