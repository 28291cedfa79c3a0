/*
 * Decodes an EventPayload protobuf under type code 902, copying its type and data fields into two
 * string properties.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebBizEventProto.EventPayload
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * 图片
 */
class ImageMessage : ProtoMessage() {

    var imageBase64: String = ""
        private set

    var imageId: String = ""
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val bizEvent = EventPayload.parseFrom(input)
        // Each property keeps its empty default when the matching payload field is absent.
        if (bizEvent.hasType()) {
            imageBase64 = bizEvent.getType()
        }

        if (bizEvent.hasData()) {
            imageId = bizEvent.getData()
        }

        return this
    }

    override fun typeCode(): Int {
        return 902
    }
}
