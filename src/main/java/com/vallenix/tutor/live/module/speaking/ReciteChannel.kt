/*
 * Recite-scoring channel that builds ReciteProto upstream messages and parses downstream frames.
 * The INIT message puts the token in content and sessionId in requestId. It sends each getParams
 * entry as a TextProto, with the key in text and the value in extra. DATA carries an audio packet
 * and its index.
 */
package com.vallenix.tutor.live.module.speaking

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.DownstreamMessageProto
import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.TextProto
import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.UpstreamMessageProto
import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.UpstreamMessageProto.UpstreamMessageType
import com.vallenix.tutor.live.speaking.DownstreamMessage
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException

/**
 * 背诵打分服务通道，INIT 额外携带 sessionId，STOP 携带 session 的上报参数。
 */
class ReciteChannel(session: SpeakingSession) : AbstractSpeakingChannel(session) {

    /**
     * This must be set before buildInitMessage, because setRequestId throws NullPointerException
     * on null, just as setContent does with a null token.
     */
    var sessionId: String? = null

    override val servicePath: String = AbstractSpeakingChannel.buildUrl("tutor-apeman-recite-scorer/recite")

    override fun buildInitMessage(): UpstreamMessage =
        UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.INIT)
                .setContent(token)
                .setRequestId(sessionId)
                .addAllTexts(buildInitParams())
                .build(),
        )

    /**
     * Entries keep the parameter map's insertion order: the fixed keys first, then keys added with
     * putParam.
     */
    private fun buildInitParams(): List<TextProto> =
        getParams().map { (k, v) ->
            TextProto.newBuilder()
                .setText(k)
                .setExtra(v)
                .build()
        }

    /**
     * index is copied into the message unchanged; numbering is up to the caller.
     */
    override fun buildDataMessage(packet: ByteString, index: Int): UpstreamMessage =
        UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.DATA)
                .setAudio(packet)
                .setIndex(index)
                .build(),
        )

    override fun buildStopMessage(): UpstreamMessage =
        UpstreamMessage(
            UpstreamMessageProto.newBuilder()
                .setType(UpstreamMessageType.STOP)
                .addAllTexts(buildStopParams())
                .build(),
        )

    /**
     * The list is read at the moment STOP is sent, so set the session status before calling this.
     * It is empty when client-data reporting is off.
     */
    private fun buildStopParams(): List<TextProto> =
        session.buildParams().map { (k, v) ->
            TextProto.newBuilder()
                .setText(k)
                .setExtra(v)
                .build()
        }

    /**
     * A frame that is not a valid DownstreamMessageProto yields null; other exceptions are not
     * caught.
     */
    override fun decode(data: ByteArray): DownstreamMessage? {
        return try {
            DownstreamMessage(DownstreamMessageProto.parseFrom(data))
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }
}
