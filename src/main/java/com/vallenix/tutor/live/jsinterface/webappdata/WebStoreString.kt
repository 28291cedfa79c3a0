/*
 * Reads an optional text value from a WTextPayload message under typeCode 113.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebStoreString : ProtoMessage() {
    /**
     * Null, not empty, when the message omitted the value, so an absent value can be told apart
     * from an empty string that was sent.
     */
    var value: String? = null
        private set

    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebStoreProto.WTextPayload.parseFrom(input)
        if (request.hasValue()) {
            value = request.value
        }
        return this
    }

    override fun typeCode(): Int {
        return 113
    }
}
