/*
 * A message of type 516 whose parse forwards to parseStream, which returns this instance without
 * reading the stream.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class PassThroughMessage : ProtoMessage() {
    override fun parse(input: InputStream): ProtoMessage {
        return parseStream(input)
    }

    override fun typeCode(): Int {
        return 516
    }

    fun parseStream(input: InputStream): PassThroughMessage {
        return this
    }
}
