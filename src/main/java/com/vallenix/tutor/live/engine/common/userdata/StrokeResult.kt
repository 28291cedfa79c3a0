/*
 * Carries the outcome of a stroke, a result code plus the stroke id, as IUserData over
 * CommonProto.StrokeResultProto. parse decodes the stream, and fromProto copies only the fields
 * that are present onto this instance. serialize writes both fields back and returns the size.
 * isSuccess treats result 0 as success, so a fresh instance that parses a message without a result
 * also reads as successful.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class StrokeResult : IUserData {

    var result: Int = 0
        private set

    var strokeId: Long = 0
        private set

    /**
     * 根据返回码判断是否成功
     *
     * @return 是否成功
     */
    val isSuccess: Boolean
        get() = result == 0

    override fun getType(): Int {
        return 155
    }

    override fun parse(inputStream: InputStream): IUserData? =
            try {
                fromProto(CommonProto.StrokeResultProto.parseFrom(inputStream))
            } catch (e: InvalidProtocolBufferException) {
                // A malformed stream gives null and leaves this instance unchanged, because
                // parseFrom fails before fromProto runs.
                null
            }

    override fun serialize(out: OutputStream): Int =
            toProto().apply { writeTo(out) }.serializedSize

    private fun fromProto(proto: CommonProto.StrokeResultProto): StrokeResult {
        if (proto.hasResult()) {
            result = proto.getResult()
        }
        if (proto.hasStrokeId()) {
            strokeId = proto.getStrokeId()
        }
        return this
    }

    private fun toProto(): CommonProto.StrokeResultProto =
            CommonProto.StrokeResultProto.newBuilder().apply {
                result = this@StrokeResult.result
                strokeId = this@StrokeResult.strokeId
            }.build()

    override fun toString(): String {
        return "StrokeResult(result=$result, strokeId=$strokeId)"
    }
}
