/*
 * Decodes a WRoomStatus proto into a status code, a key and a retry count, each copied only when
 * present; typeCode returns 510.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 通知网校房间信息状态变化
 */
class WebRoomStatusMessage : ProtoMessage() {

    var statusCode: Int = 0
        private set
    var key: String = ""
        private set
    /**
     * Starts at -1 rather than 0, so a message without retryCount can be told apart from one that
     * carries zero.
     */
    var retryCount: Int = -1
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WRoomStatus.parseFrom(input)
        if (proto.hasStatusCode()) {
            statusCode = proto.statusCode
        }
        if (proto.hasKey()) {
            key = proto.key
        }
        if (proto.hasRetryCount()) {
            retryCount = proto.retryCount
        }
        return this
    }

    override fun typeCode(): Int {
        return 510
    }
}
