/*
 * Reads the repeated typecodes field of a WTypecodes message into a list of ints, under its own
 * typeCode 9013.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebTypecodeList : ProtoMessage() {
    var typecodes: List<Int> = emptyList()
        private set

    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebUtilProto.WTypecodes.parseFrom(input)
        // Assigned without a check, because a repeated protobuf field has no has-method. A message
        // with no entries therefore yields an empty list.
        typecodes = request.typecodesList
        return this
    }

    override fun typeCode(): Int {
        return 9013
    }
}
