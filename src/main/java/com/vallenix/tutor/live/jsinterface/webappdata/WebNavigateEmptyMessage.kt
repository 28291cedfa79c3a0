/*
 * Payload-free navigation message: parse reads no bytes and returns this instance, and typeCode
 * returns 407.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebNavigateEmptyMessage : ProtoMessage() {

    override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode() = 407
}
