/*
 * Decodes a widget keys protobuf into two lists, raw type codes and WidgetKey objects. parse
 * delegates to applyProto, which appends to both lists and returns the same instance.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * set of widget keys.
 */
class WidgetKeysMessage : ProtoMessage() {

    val typeCodes: MutableList<Int>

    val widgetKeys: MutableList<WidgetKey>

    init {
        typeCodes = ArrayList()
        widgetKeys = ArrayList()
    }

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WWidgetKeys.parseFrom(input)
        return applyProto(proto)
    }

    private fun applyProto(proto: WebRoomProto.WWidgetKeys): ProtoMessage {
        typeCodes.addAll(proto.typecodesList)
        // Each key entry becomes WidgetKey(widgetType, widgetId) in the same order; the two lists
        // are filled independently and need not match in length.
        widgetKeys.addAll(proto.keysList.map { widget -> WidgetKey(widget.widgetType, widget.widgetId)})
        return this
    }

    override fun typeCode(): Int {
        return 507
    }
}
