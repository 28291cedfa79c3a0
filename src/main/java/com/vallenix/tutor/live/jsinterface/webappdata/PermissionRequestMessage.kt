/*
 * Decodes a PermissionTypeInfo protobuf into a single permission type. parse delegates to
 * applyProto, which copies the type only when present, so a message without it leaves
 * UNKNOWN_TYPE.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class PermissionRequestMessage : ProtoMessage() {
    var permissionType = WebPermissionProto.PermissionType.UNKNOWN_TYPE
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebPermissionProto.PermissionTypeInfo.parseFrom(input)
        return applyProto(proto)
    }

    private fun applyProto(proto: WebPermissionProto.PermissionTypeInfo): PermissionRequestMessage {
        if (proto.hasType()) {
            permissionType = proto.type
        }
        return this
    }

    override fun typeCode() = 0x2be
}
