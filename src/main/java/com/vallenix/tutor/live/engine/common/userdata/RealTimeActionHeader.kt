/*
 * Holds the header of a real-time action and converts it to and from
 * CommonProto.RealTimeActionHeaderProto so it can travel as IUserData. parse decodes the stream
 * into the proto, and fromProto copies the proto's fields onto this same instance. serialize goes
 * the other way: toBuilder fills a builder from the current fields, and the built message is
 * written out with its size returned.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 实时动作的头
 */
class RealTimeActionHeader : IUserData {

    var actionId: Long = -1
        private set

    var objectId: Int = -1
        private set

    var meta: ByteArray? = null
        private set

    override fun getType(): Int {
        return 10016
    }

    /**
     * A malformed stream is logged and gives null instead of throwing. On success the result is
     * this instance, overwritten in place rather than a new object.
     */
    override fun parse(inputStream: InputStream): IUserData? =
            try {
                fromProto(CommonProto.RealTimeActionHeaderProto.parseFrom(inputStream))
            } catch (e: InvalidProtocolBufferException) {
                TagLogger.error(e.toString())
                null
            }

    override fun serialize(outputStream: OutputStream): Int {
        val packet = toBuilder().build()
        packet.writeTo(outputStream)
        return packet.serializedSize
    }

    fun fromProto(realTimeActionHeaderProto: CommonProto.RealTimeActionHeaderProto): RealTimeActionHeader {
        actionId = realTimeActionHeaderProto.actionId
        objectId = realTimeActionHeaderProto.objectId
        // After parsing, meta is never null, because an absent bytes field reads as an empty
        // ByteString and so becomes an empty array.
        meta = realTimeActionHeaderProto.meta.toByteArray()
        return this
    }

    fun toBuilder(): CommonProto.RealTimeActionHeaderProto.Builder {
        val builder = CommonProto.RealTimeActionHeaderProto.newBuilder()
        builder.actionId = actionId
        builder.objectId = objectId
        // A null meta leaves the proto field unset. ByteString.copyFrom copies the array, so later
        // changes to meta do not reach the builder.
        meta?.let { builder.meta = ByteString.copyFrom(it) }
        return builder
    }
}
