/*
 * Identifies a stream by user id, stream type and hashcode. As a data class, its equality and
 * hashCode come from those three values. fromProto overwrites all three on this mutable instance,
 * defaulting absent fields to 0 or UNKNOWN, and toProto writes all three back.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.live.common.interfaces.UnProguard
import com.vallenix.tutor.live.engine.common.proto.CommonProto

data class StreamKey(var userId: Int = 0,
                     var streamType: CommonProto.StreamKeyProto.StreamType = CommonProto.StreamKeyProto.StreamType.UNKNOWN,
                     var hashcode: Int = 0) : UnProguard {

    fun fromProto(proto: CommonProto.StreamKeyProto): StreamKey {
        userId = if (proto.hasUserId()) proto.userId else 0
        streamType = if (proto.hasStreamType()) proto.streamType else CommonProto.StreamKeyProto.StreamType.UNKNOWN
        hashcode = if (proto.hasHashcode()) proto.hashcode else 0
        return this
    }

    fun toProto(): CommonProto.StreamKeyProto =
            CommonProto.StreamKeyProto.newBuilder().apply {
                userId = this@StreamKey.userId
                streamType = this@StreamKey.streamType
                hashcode = this@StreamKey.hashcode
            }.build()
}
