/*
 * Holds a real-time coordinate with optional extra bytes and maps it to and from
 * CommonProto.RealTimePointProto. fromProto fills this instance and returns it. toBuilder returns
 * a builder that the caller still has to build.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.ByteString

/**
 * 实时的坐标
 */
class RealTimePoint : BaseData() {

    var x: Float = 0f
        private set

    var y: Float = 0f
        private set

    var extra: ByteArray? = null
        private set

    fun fromProto(realTimePointProto: CommonProto.RealTimePointProto): RealTimePoint {
        x = realTimePointProto.x
        y = realTimePointProto.y
        extra = realTimePointProto.extra.toByteArray()
        return this
    }

    fun toBuilder(): CommonProto.RealTimePointProto.Builder {
        val builder = CommonProto.RealTimePointProto.newBuilder()
        builder.x = x
        builder.y = y
        // When extra is null the field stays unset on the builder; otherwise a copy of the array
        // is stored.
        extra?.let { builder.extra = ByteString.copyFrom(it) }
        return builder
    }
}
