/*
 * Decodes a WRoomState protobuf into five values, of which only count and enabled are readable
 * from outside; type code 500.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 前端通知消息
 */
class WebRoomStateMessage : ProtoMessage() {

    var count: Int = 0
        private set

    var enabled: Boolean = false
        private set

    /**
     * startTime, endTime and muted are private with no accessor, so only code inside this class
     * sees them.
     */
    private var startTime: Double = 0.0

    private var endTime: Double = 0.0

    private var muted: Boolean = false

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WRoomState.parseFrom(input)
        return mergeFromProto(proto)
    }

    /**
     * Each field is set only when present, so an input with just count=3 yields count 3, enabled
     * false and times 0.0.
     */
    private fun mergeFromProto(proto: WebRoomProto.WRoomState): ProtoMessage {
        if (proto.hasCount()) {
            count = proto.count
        }

        if (proto.hasEnabled()) {
            enabled = proto.enabled
        }

        if (proto.hasStartTime()) {
            startTime = proto.startTime
        }

        if (proto.hasEndTime()) {
            endTime = proto.endTime
        }

        if (proto.hasMuted()) {
            muted = proto.muted
        }

        return this
    }

    override fun typeCode(): Int {
        return 500
    }
}
