/*
 * Adapts a speaking session to the SpeakingTransport contract by supplying the service path,
 * sending the raw payload bytes as init and stop messages, and encoding or decoding audio frames
 * by the current speaking type. The payload and type can change after construction, so
 * updatePayload and updateSpeakingType affect every message built or parsed afterwards. A type
 * that is neither ENGLISH nor OTHER sends packet bytes upstream unwrapped and never yields a
 * decoded downstream message.
 */
package com.vallenix.tutor.live.jsinterface.plugin.speaking

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.WStartSpeaking.SpeakingType
import com.vallenix.tutor.live.module.speaking.SpeakingTransport
import com.vallenix.tutor.live.module.speaking.UpstreamMessage
import com.vallenix.tutor.live.speaking.DownstreamMessage
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException

/**
 * 对语音接口的封装
 */
internal class SpeakingChannel(private val url: String?,
                               private var payload: ByteArray?,
                               private var speakingType: SpeakingType?
) : SpeakingTransport{
    /**
     * Replaces the bytes used by later init and stop messages; passing null makes them send an
     * empty array.
     */
    fun updatePayload(payload: ByteArray?) {
        this.payload = payload
    }

    /**
     * Both buildDataMessage and decode read this type on each call, so a change applies to the
     * next frame in either direction.
     */
    fun updateSpeakingType(speakingType: SpeakingType?) {
        this.speakingType = speakingType
    }

    /**
     * A null url gives an empty path instead of null.
     */
    override val servicePath: String
        get() = url ?: ""

    /**
     * Init and stop send the same payload bytes.
     */
    override fun buildInitMessage(): UpstreamMessage {
        return UpstreamMessage(payload ?: ByteArray(0))
    }

    override fun buildStopMessage(): UpstreamMessage {
        return UpstreamMessage(payload ?: ByteArray(0))
    }

    /**
     * ENGLISH wraps the packet as a speaking DATA frame with payload and sequence, OTHER as a
     * recite DATA frame with audio and index, so sequence 3 becomes index 3 there; any other or
     * null type sends the bytes with no sequence.
     */
    override fun buildDataMessage(packet: ByteString, sequence: Int): UpstreamMessage {
        when (speakingType) {
            SpeakingType.ENGLISH -> return UpstreamMessage(
                    SpeakingProto.UpstreamMessageProto.newBuilder()
                            .setType(SpeakingProto.UpstreamMessageProto.UpstreamMessageType.DATA)
                            .setPayload(packet)
                            .setSequence(sequence)
                            .build() as SpeakingProto.UpstreamMessageProto
            )
            SpeakingType.OTHER -> return UpstreamMessage(
                    ReciteProto.UpstreamMessageProto.newBuilder()
                            .setType(ReciteProto.UpstreamMessageProto.UpstreamMessageType.DATA)
                            .setAudio(packet)
                            .setIndex(sequence)
                            .build()
            )
            else -> return UpstreamMessage(packet.toByteArray())
        }
    }

    override fun decode(data: ByteArray): DownstreamMessage? {
        return try {
            when (speakingType) {
                // Parses with the schema that matches the type and also keeps the raw bytes
                // through setData.
                SpeakingType.ENGLISH -> DownstreamMessage(SpeakingProto.DownstreamMessageProto.parseFrom(data)).setData(data)
                SpeakingType.OTHER -> DownstreamMessage(ReciteProto.DownstreamMessageProto.parseFrom(data)).setData(data)
                else -> null
            }
        } catch (e: InvalidProtocolBufferException) {
            // Malformed bytes give null instead of throwing.
            null
        }
    }

    /**
     * Fixed at 0 for every channel.
     */
    override val cardId: Long
        get() = 0
}
