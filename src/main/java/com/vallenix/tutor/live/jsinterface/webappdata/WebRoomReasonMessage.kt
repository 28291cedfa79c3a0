/*
 * Decodes a WRoomReason protobuf into a success flag and a reason string, both exposed read-only
 * under type code 501.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 其余页面通知消息 {success:false, reason: "重锁屏"}
 */
class WebRoomReasonMessage : ProtoMessage() {
    var success: Boolean = false
        private set

    var reason: String = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WRoomReason.parseFrom(input)
        return mergeFromProto(proto)
    }

    /**
     * Copies only present fields, so absent ones keep their defaults false and "" or whatever an
     * earlier parse set; returns this for parse to hand back.
     */
    private fun mergeFromProto(proto: WebRoomProto.WRoomReason): ProtoMessage {
        if (proto.hasSuccess()) {
            success = proto.success
        }

        if (proto.hasReason()) {
            reason = proto.reason
        }

        return this
    }

    override fun typeCode(): Int {
        return 501
    }
}
