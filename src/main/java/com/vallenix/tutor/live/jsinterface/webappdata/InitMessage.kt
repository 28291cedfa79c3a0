/*
 * Decodes the room init protobuf into an init string and a sequence number; parse must run before
 * either property holds data.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * Export initial data for frontend.
 */
internal class InitMessage : ProtoMessage() {

    var initMsg: String = ""
        private set

    /**
     * Stays 0 when the sequence field is absent, so a real 0 cannot be told apart from a missing
     * value.
     */
    var sequence: Int = 0
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WInit.parseFrom(input)
        if (proto.hasInitMsg()) {
            initMsg = proto.initMsg
        }
        if (proto.hasSequence()) {
            sequence = proto.sequence
        }
        return this
    }

    override fun typeCode(): Int {
        return 515
    }
}
