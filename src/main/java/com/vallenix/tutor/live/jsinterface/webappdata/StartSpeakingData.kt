/*
 * Decodes a WStartSpeaking protobuf into a speaking type and a raw payload byte array, under type
 * code 3. parse reads the message from the stream and applyProto copies its present fields onto
 * this instance. The internal constructor limits creation to this module.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.WStartSpeaking.SpeakingType
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

class StartSpeakingData internal constructor() : ProtoMessage() {

    /**
     * OTHER remains when the message has no type.
     */
    var speakingType: SpeakingType = SpeakingType.OTHER
        private set

    var payload: ByteArray = byteArrayOf()
        private set

    public override fun typeCode(): Int {
        return 3
    }

    /**
     * The IOException declaration exposes stream read failures from parseFrom to Java callers.
     */
    @Throws(IOException::class)
    public override fun parse(input: InputStream): ProtoMessage {
        val startSpeakingData = WebSpeakingProto.WStartSpeaking.parseFrom(input)
        return applyProto(startSpeakingData)
    }

    private fun applyProto(startSpeakingData: WebSpeakingProto.WStartSpeaking): StartSpeakingData {
        if (startSpeakingData.hasType()) {
            speakingType = startSpeakingData.type
        }
        // An absent payload leaves the current array, empty on a fresh instance.
        if (startSpeakingData.hasPayload()) {
            payload = startSpeakingData.payload.toByteArray()
        }
        return this
    }
}
