/*
 * Decodes a WLogCreated proto into a log record with an id, tag, message, level and extra string
 * pairs. parse reads the stream and hands the proto to applyProto, which copies the fields into
 * properties that only this class can set and returns this instance; typeCode returns 9001.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebLogCreatedMessage : ProtoMessage() {

    var logId: Int = 0
        private set
    var tag: String? = null
        private set
    var message: String? = null
        private set
    var level: Int = 0
        private set
    var extraList: MutableList<JsInterfaceProto.StringPairMessage> = mutableListOf()
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WLogCreated.parseFrom(input)
        return applyProto(proto)
    }

    /**
     * logId, tag, level and message change only when the proto marks them present, so absent ones
     * keep their defaults of 0 or null. extraList is replaced on every call.
     */
    private fun applyProto(proto: WebUtilProto.WLogCreated): ProtoMessage {
        if (proto.hasLogId()) {
            logId = proto.logId
        }
        if (proto.hasTag()) {
            tag = proto.tag
        }
        if (proto.hasLevel()) {
            level = proto.level
        }
        if (proto.hasMessage()) {
            message = proto.message
        }
        extraList = proto.extraList
        return this
    }

    override fun typeCode() = 9001
}
