/*
 * Message of type code 703 with no payload; parse reads nothing from the stream and returns this
 * instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class EmptyMessage703 : ProtoMessage() {

    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 703
    }
}
