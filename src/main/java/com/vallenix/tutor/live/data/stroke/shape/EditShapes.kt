/*
 * Decodes a serialized edit-shapes protobuf message into EditShapes. fromBytes parses the bytes
 * and passes the proto to the private fromProto, which builds each entry's Shape through
 * Shape.fromProto.
 */
package com.vallenix.tutor.live.data.stroke.shape

import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.InvalidProtocolBufferException

data class EditShapes(
    val shapes: List<EditShape>
){
    companion object {
        // Returns null when the bytes are not a valid proto message
        @JvmStatic
        fun fromBytes(byteArray: ByteArray): EditShapes? {
            val proto = try {
                CommonProto.EditShapesProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                null
            }
            return proto?.let {
                fromProto(it)
            }
        }

        private fun fromProto(proto: CommonProto.EditShapesProto): EditShapes {
            // Entries keep the order of the proto's repeated shapes field, and an empty field
            // yields an empty list.
            val shapes = proto.shapesList.map {
                EditShape(
                    shape = Shape.fromProto(it.shape),
                    editShapeId = it.editShapeId
                )
            }
            return EditShapes(shapes)
        }
    }
}
