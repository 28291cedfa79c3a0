/*
 * Decodes a WFatalError protobuf, reporting an error raised in the web page, into its error level
 * under type code 606.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto.WFatalError
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * H5中报错
 */
class FatalErrorMessage : ProtoMessage() {

    /**
     * Stays DEFAULT when the parsed message has no level field, so a missing level looks the same
     * as an explicit DEFAULT.
     */
    var errorLevel: WFatalError.ErrorLevel = WFatalError.ErrorLevel.DEFAULT
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        // parseFrom consumes the stream and throws IOException on a read failure or malformed
        // data.
        val fatalError = WFatalError.parseFrom(input)

        if (fatalError.hasLevel()) {
            errorLevel = fatalError.getLevel()
        }

        return this
    }

    override fun typeCode(): Int {
        return 606
    }
}
