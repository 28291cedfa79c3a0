/*
 * Message with type code 1 whose parse reads nothing from the stream and returns the same
 * instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class EmptyMessage2 : ProtoMessage() {

    /**
     * Leaves the stream unread, so any bytes in it remain for the caller.
     */
    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 1
    }

}
