/*
 * Decodes a progress protobuf into a code and a progress value, keeping the defaults of -1 and 0
 * for any field the message omits.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * Commit life cycle data.
 */
class LifeCycleMessage : ProtoMessage() {

    var code = -1
        private set

    var progress: Float = 0.toFloat()
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebLifeCycleProto.ProgressMessage.parseFrom(input)
        if (proto.hasTotal()) {
            // code is taken from the protobuf's total field, so a parsed message with total 3
            // reports code 3.
            code = proto.total
        }
        if (proto.hasProgress()) {
            progress = proto.progress
        }
        return this
    }

    override fun typeCode(): Int {
        return 601
    }
}
