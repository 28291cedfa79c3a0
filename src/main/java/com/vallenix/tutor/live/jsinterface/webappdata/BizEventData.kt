/*
 * Reads an EventRecord protobuf, taking its type as the event name and its data field as
 * callbackFn, under type code 0x384; fields missing from the record keep their defaults.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebBizEventProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class BizEventData : ProtoMessage() {

    var callbackFn = ""
        private set

    /**
     * Stays "ALL" when the record has no type.
     */
    var eventName = "ALL"
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val record = WebBizEventProto.EventRecord.parseFrom(input)
        if (record.hasType()) {
            eventName = record.type
        }
        // Without data, callbackFn keeps its previous value, an empty string on a fresh instance.
        if (record.hasData()) {
            callbackFn = record.data
        }
        return this
    }

    override fun typeCode(): Int = 0x384
}
