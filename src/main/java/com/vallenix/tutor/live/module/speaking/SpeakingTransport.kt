/*
 * The contract each speaking channel meets: a card id and service address, builders for the INIT,
 * DATA and STOP upstream messages, and frame decoding from MessageDecoder.
 */
package com.vallenix.tutor.live.module.speaking

import com.google.protobuf.ByteString

/**
 * 口语服务通道：提供服务地址，并构建上行的 INIT / DATA / STOP 消息。
 */
interface SpeakingTransport : MessageDecoder {
    val cardId: Long
    val servicePath: String

    fun buildInitMessage(): UpstreamMessage

    fun buildDataMessage(packet: ByteString, index: Int): UpstreamMessage

    fun buildStopMessage(): UpstreamMessage
}
