/*
 * Decodes a WRadioMessagePatterns protobuf into a list of patterns, each pairing a business number
 * with a list of codes.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class RadioMessagePatterns : ProtoMessage() {
    data class RadioMessagePattern(val business: Int, val codeList: List<Int>)

    var patterns: List<RadioMessagePattern> = emptyList()
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebRoomProto.WRadioMessagePatterns.parseFrom(input)
        // Replaces the whole list on each parse; toList copies the codes into a Kotlin list, and
        // an empty repeated field yields an empty list.
        patterns = proto.patternList.map {
            RadioMessagePattern(it.business, it.codeList.toList())
        }
        return this
    }

    override fun typeCode() = 0x206
}
