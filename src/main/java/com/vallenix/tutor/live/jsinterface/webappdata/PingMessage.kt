/*
 * A payload-free message of type 7; parse ignores the stream and returns this instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class PingMessage : ProtoMessage() {
    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 7
    }
}
