/*
 * Reads a single optional boolean from a FlagMessage under typeCode 410.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebNavigateFlag : ProtoMessage() {
    /**
     * Defaults to true, so a message that omits the flag reads as true, not false.
     */
    var flag: Boolean = true
    private set
    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebNavigateProto.FlagMessage.parseFrom(input)
        if (request.hasFlag()) {
            flag = request.flag
        }
        return this
    }

    override fun typeCode(): Int {
        return 410
    }
}
