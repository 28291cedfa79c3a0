/*
 * Wraps a decoded recite downstream proto and reads its optional fields once, at construction: a
 * missing extra or text becomes null, and a missing end time becomes 0. Only type and tokens are
 * exposed; the other fields appear only in toString, and equality and hashing delegate to the
 * wrapped proto.
 */
package com.bramenia.tutor.module.speechrecognition.b

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.DownstreamMessageProto

/**
 * recite 下行消息
 *
 * @property proto 源消息
 * @property type 消息类型
 * @property tokens asr 返回的结果
 */
internal class DownstreamMessage(private val proto: DownstreamMessageProto) {

    val type: DownstreamMessageProto.DownstreamMessageType = proto.type

    private val debugInfo: String? = if (proto.hasExtra()) proto.extra else null

    private val processedAudioDuration: Int = if (proto.hasEndTime()) proto.endTime else 0

    val tokens: String? = if (proto.hasText()) proto.text else null

    override fun toString(): String {
        return "DownstreamMessage[type = $type, debugInfo = $debugInfo, " +
                "tokens = $tokens, processedAudioDuration = $processedAudioDuration]"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is DownstreamMessage && this.proto == other.proto
    }

    override fun hashCode(): Int {
        return proto.hashCode()
    }


}
