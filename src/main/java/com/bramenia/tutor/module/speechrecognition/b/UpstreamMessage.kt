/*
 * Wraps an upstream recite proto and serializes it once, at construction, into data, which are the
 * bytes to send. Type, data flag and packet index (0 when absent) are kept only for toString, and
 * equality and hashing delegate to the wrapped proto.
 */
package com.bramenia.tutor.module.speechrecognition.b

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto.UpstreamMessageProto

/**
 * 上行消息
 *
 * @property proto 源消息
 * @property type 消息类型
 * @property isData 是否是数据消息
 * @property packetIndex 数据包序号
 */
internal class UpstreamMessage(private val proto: UpstreamMessageProto) {

    val data: ByteArray = proto.toByteArray()

    private val type: String = proto.type.name

    private val isData: Boolean = (proto.type == UpstreamMessageProto.UpstreamMessageType.DATA)

    private val packetIndex: Int = if (proto.hasIndex()) proto.index else 0


    override fun toString(): String {
        return "UpstreamMessage[type = $type, isData = $isData, " +
                "packetIndex = $packetIndex]"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is UpstreamMessage && this.proto == other.proto
    }

    override fun hashCode(): Int {
        return proto.hashCode()
    }


}
