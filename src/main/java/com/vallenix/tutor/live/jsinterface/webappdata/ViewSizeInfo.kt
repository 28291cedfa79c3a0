/*
 * Reads a DoublePointMessage protobuf and takes its x as width and its y as height, under type
 * code 0x196.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**
 * contains 2-dimensional size information of some view
 */
class ViewSizeInfo : ProtoMessage() {
    var width: Double = 0.0
        private set
    var height: Double = 0.0
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val position = WebNavigateProto.DoublePointMessage.parseFrom(input)
        // Each axis is set only when present, so a message carrying only x = 320.0 gives width
        // 320.0 and leaves height at 0.0.
        if (position.hasX()) {
            width = position.x
        }
        if (position.hasY()) {
            height = position.y
        }
        return this
    }

    override fun typeCode(): Int = 0x196
}
