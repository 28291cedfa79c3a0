/*
 * Reads a WReplayControl protobuf and exposes its command enum, which stays UNKNOWN when the
 * message has no command field, so callers see UNKNOWN for an absent command.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class ReplayControlMessage : ProtoMessage() {
    var command = WebRoomProto.WReplayControl.Command.UNKNOWN
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WReplayControl.parseFrom(input)
        if (proto.hasCommand()) {
            command = proto.command
        }
        return this
    }

    override fun typeCode() = 0x200
}
