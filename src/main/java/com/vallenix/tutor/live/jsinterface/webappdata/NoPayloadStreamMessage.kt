/*
 * Message with type code 0x0b and no fields; parse hands the stream to readFrom, which ignores it
 * and returns this instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class NoPayloadStreamMessage : ProtoMessage() {

    override fun parse(stream: InputStream): ProtoMessage {
        return readFrom(stream)
    }

    override fun typeCode(): Int {
        return 0x0b
    }

    /**
     * Typed as NoPayloadStreamMessage, so direct callers get the concrete type without a cast.
     */
    fun readFrom(`in`: InputStream): NoPayloadStreamMessage {
        return this
    }
}
