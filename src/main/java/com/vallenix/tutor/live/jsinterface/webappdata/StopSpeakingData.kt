/*
 * Decodes a WStopSpeaking protobuf and keeps only its payload bytes, under type code 4; parse
 * reads the message and applyProto copies the payload in when present.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

class StopSpeakingData internal constructor() : ProtoMessage() {
    /**
     * Stays an empty array when the message has no payload.
     */
    var payload: ByteArray = byteArrayOf()
        private set

    public override fun typeCode(): Int {
        return 4
    }

    /**
     * Read failures from parseFrom propagate as IOException, declared for Java callers.
     */
    @Throws(IOException::class)
    public override fun parse(input: InputStream): ProtoMessage {
        val stopSpeakingData = WebSpeakingProto.WStopSpeaking.parseFrom(input)
        return applyProto(stopSpeakingData)
    }

    /**
     * Returns this instance typed as StopSpeakingData, so parse can return it directly.
     */
    private fun applyProto(stopSpeakingData: WebSpeakingProto.WStopSpeaking): StopSpeakingData {
        if (stopSpeakingData.hasPayload()) {
            payload = stopSpeakingData.payload.toByteArray()
        }
        return this
    }
}
