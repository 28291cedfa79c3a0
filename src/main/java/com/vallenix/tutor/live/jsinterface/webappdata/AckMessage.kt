/*
 * A payload-free message: parse leaves the stream unread and returns this same instance, with type
 * code 603.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class AckMessage : ProtoMessage() {
    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 603
    }
}
