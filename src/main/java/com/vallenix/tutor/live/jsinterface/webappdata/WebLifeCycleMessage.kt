/*
 * Reads a WebLifeCycleProto.UrlMessage from the stream and keeps its url field as eventName;
 * typeCode returns 604.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * 生命周期变换事件
 *
 * Note: 命个名用了 url 实际上用来当 event 名字用
 */
class WebLifeCycleMessage : ProtoMessage() {

    /**
     * Stays null when the proto has no url, and keeps any earlier value if parse runs again on
     * this instance.
     */
    var eventName: String? = null
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebLifeCycleProto.UrlMessage.parseFrom(input)
        if (proto.hasUrl()) {
            eventName = proto.url
        }
        return this
    }

    override fun typeCode() = 604
}
