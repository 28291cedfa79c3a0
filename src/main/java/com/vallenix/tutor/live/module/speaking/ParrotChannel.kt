/*
 * Speaking-evaluation channel that builds SpeakingProto upstream messages and parses downstream
 * frames. INIT carries the token and each getParams entry as an Utterance, with the key in text
 * and the value in refText. DATA wraps one audio packet together with its sequence index. STOP is
 * built from session.buildParams, which can be empty.
 */
package com.vallenix.tutor.live.module.speaking

import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto.DownstreamMessageProto
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto.UpstreamMessageProto
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto.UpstreamMessageProto.UpstreamMessageType
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto.Utterance
import com.vallenix.tutor.live.speaking.DownstreamMessage
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException

/**
 * 口语评测服务通道，STOP 携带 session 的上报参数。
 */
class ParrotChannel(session: SpeakingSession) : AbstractSpeakingChannel(session) {

    override val servicePath: String = AbstractSpeakingChannel.buildUrl("tutor-apeman-parrot/speaking")

    /**
     * The token must be set first, because generated protobuf setters throw NullPointerException
     * when given null.
     */
    override fun buildInitMessage(): UpstreamMessage =
        UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.INIT)
                .setText(token)
                .addAllUtterances(buildInitParams())
                .build() as UpstreamMessageProto,
        )

    /**
     * Utterances follow the map's order: the fixed keys come first in insertion order, then any
     * added with putParam. Overwriting a key keeps its original position.
     */
    private fun buildInitParams(): List<Utterance> =
        getParams().map { (k, v) ->
            Utterance.newBuilder()
                .setText(k)
                .setRefText(v)
                .build() as Utterance
        }

    /**
     * index is stored as the sequence without change, so the caller decides how packets are
     * numbered.
     */
    override fun buildDataMessage(packet: ByteString, index: Int): UpstreamMessage =
        UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.DATA)
                .setPayload(packet)
                .setSequence(index)
                .build() as UpstreamMessageProto,
        )

    override fun buildStopMessage(): UpstreamMessage {
        return UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.STOP)
                .addAllUtterances(buildStopParams())
                .build() as UpstreamMessageProto,
        )
    }

    /**
     * The list is built when STOP is sent, so the session state at that moment is what gets
     * reported; with reporting off the list is empty.
     */
    private fun buildStopParams(): List<Utterance> =
        session.buildParams().map { (k, v) ->
            Utterance.newBuilder()
                .setText(k)
                .setRefText(v)
                .build() as Utterance
        }

    /**
     * Only InvalidProtocolBufferException is turned into null; any other exception propagates to
     * the caller.
     */
    override fun decode(data: ByteArray): DownstreamMessage? {
        return try {
            DownstreamMessage(DownstreamMessageProto.parseFrom(data))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }
}
