/*
 * Message with type code 0x06 whose parse reads nothing from the stream and returns the same
 * instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class NoPayloadMessage : ProtoMessage() {
    /**
     * The stream is not touched, so no bytes are consumed.
     */
    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 0x06
    }

}
