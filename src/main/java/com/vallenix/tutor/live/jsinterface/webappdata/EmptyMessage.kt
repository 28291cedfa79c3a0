/*
 * Message type with no payload: parse reads nothing from the stream and returns this instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class EmptyMessage : ProtoMessage() {
    override fun parse(input: InputStream): ProtoMessage = this
    override fun typeCode() = 0x1ff
}
