package com.vallenix.tutor.live.module.speaking

import com.vallenix.tutor.live.speaking.DownstreamMessage

/**
 * 将一帧下行字节解码为 [DownstreamMessage]。
 */
interface MessageDecoder {
    /** 解析失败时返回 null。 */
    fun decode(data: ByteArray): DownstreamMessage?
}
