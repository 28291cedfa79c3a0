/*
 * Message with type code 0x0a and no fields; parse hands the stream to readFrom, which ignores it
 * and returns this instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class PlaceholderMessage : ProtoMessage() {

    override fun parse(stream: InputStream): ProtoMessage {
        return readFrom(stream)
    }

    override fun typeCode(): Int {
        return 0x0a
    }

    /**
     * Returns PlaceholderMessage rather than ProtoMessage, so direct callers need no cast.
     */
    fun readFrom(`in`: InputStream): PlaceholderMessage {
        return this
    }
}
