package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class PassThroughMessage : ProtoMessage() {
    override fun parse(`is`: InputStream): ProtoMessage {
        return parseStream(`is`)
    }

    override fun typeCode(): Int {
        return 516
    }

    /**
     * Reads nothing from the stream; the bytes are left unconsumed and the message carries no
     * fields.
     */
    fun parseStream(`is`: InputStream): PassThroughMessage {
        return this
    }
}
