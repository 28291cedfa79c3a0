/*
 * Wraps an outgoing message from either of two protobuf schemas, or raw bytes, in one common
 * shape: serialized bytes, type name, a data flag, a text field and a packet index. The speaking
 * proto supplies its text and sequence, and the recite proto supplies its requestId and index. Raw
 * bytes are treated as data with an empty type and text and an index of 0.
 */
package com.vallenix.tutor.live.module.speaking

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto

/**
 * 上行消息的封装类
 */
class UpstreamMessage {
    /**
     * For the proto constructors this holds the whole serialized message; the raw-bytes
     * constructor keeps the given array reference.
     */
    val data: ByteArray
    val type: String
    val isData: Boolean
    /**
     * Private, so it is read only by toString.
     */
    private val text: String?
    val packetIndex: Int

    constructor(message: SpeakingProto.UpstreamMessageProto) {
        this.data = message.toByteArray()
        this.type = message.type.name
        this.isData = message.type == SpeakingProto.UpstreamMessageProto.UpstreamMessageType.DATA
        this.text = message.text
        this.packetIndex = message.sequence
    }

    constructor(message: ReciteProto.UpstreamMessageProto) {
        this.data = message.toByteArray()
        this.type = message.type.name
        this.isData = message.type == ReciteProto.UpstreamMessageProto.UpstreamMessageType.DATA
        this.text = message.requestId
        this.packetIndex = message.index
    }

    constructor(bytes: ByteArray) {
        this.data = bytes
        this.type = ""
        this.isData = true
        this.text = ""
        this.packetIndex = 0
    }

    /**
     * Prints the byte length rather than the bytes themselves.
     */
    override fun toString(): String {
        return "UpstreamMessage(type=$type, text=$text, packetIndex=$packetIndex, isData=$isData, dataLength=${data.size})"
    }
}
