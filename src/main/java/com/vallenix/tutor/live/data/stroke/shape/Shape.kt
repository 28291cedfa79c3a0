/*
 * Decodes a shape protobuf into its type, version, paths and rotation values, with each path
 * converted by convertPath. fromBytes returns null on invalid bytes. fromProto is public so that
 * EditShapes can convert the shapes nested in its own messages.
 */
package com.vallenix.tutor.live.data.stroke.shape

import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException

data class Shape(
    val type: CommonProto.ShapeType,
    val shapeVersion: Float,
    val paths: List<Path>,
    val shapeRotation: List<Float>
){
    companion object {
        // Returns null when the bytes are not a valid proto message
        @JvmStatic
        fun fromBytes(byteArray: ByteArray): Shape? {
            val proto = try {
                CommonProto.ShapeProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                null
            }
            return proto?.let {
                fromProto(it)
            }
        }

        fun fromProto(proto: CommonProto.ShapeProto): Shape {
            // The rotation floats are passed on as the proto's list with no conversion or length
            // check.
            return Shape(proto.type, proto.shapeVersion, proto.pathsList.map {
                convertPath(it)
            }, proto.shapeRotationList)
        }
    }
}
