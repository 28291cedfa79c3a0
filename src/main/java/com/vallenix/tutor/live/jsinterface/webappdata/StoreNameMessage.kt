/*
 * Decodes a WPayloadText protobuf under type code 112 and keeps its value as the store name.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WPayloadText
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * store名字
 */
class StoreNameMessage : ProtoMessage() {

    /**
     * Stays null when the payload has no value field, so callers can tell a missing name from an
     * empty one.
     */
    var name: String? = null
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val payloadText: WPayloadText = WPayloadText.parseFrom(input)
        if (payloadText.hasValue()) {
            name = payloadText.getValue()
        }

        return this
    }

    override fun typeCode(): Int {
        return 112
    }
}
