/*
 * Reads a ContainerMessage proto into a page url, taken from its name, plus query pairs and a
 * replace flag. parse decodes the stream and then calls applyProto; typeCode returns 401.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebNavigateQueryMessage : ProtoMessage() {

    var pageUrl: String? = null
        private set
    /**
     * Never reassigned; applyProto appends the proto's pairs, so a second parse on the same
     * instance adds to the earlier entries, for example 2 pairs and then 3 pairs leave 5.
     */
    val queryList: MutableList<JsInterfaceProto.StringPairMessage>
        = mutableListOf()
    var replace: Boolean = false
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebNavigateProto.ContainerMessage.parseFrom(input)
        return applyProto(proto)
    }

    private fun applyProto(proto: WebNavigateProto.ContainerMessage): ProtoMessage {
        if (proto.hasName()) {
            pageUrl = proto.name
        }
        queryList.addAll(proto.pairsList)
        if (proto.hasFlag()) {
            replace = proto.flag
        }
        return this
    }

    override fun typeCode() = 401
}
