/*
 * Carries no payload: parse reads nothing from the stream and returns itself, so only typeCode 5
 * identifies it.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

public class WebEmptyMessageFour: ProtoMessage() {
    public override fun parse(input: InputStream): ProtoMessage {
        return this
    }

    override fun typeCode(): Int {
        return 5
    }
}
