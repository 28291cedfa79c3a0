/*
 * Decodes a PermissionTypeData message into one PermissionType under typeCode 701. parse only
 * decodes the stream and hands the result to parsePermission, which copies the type.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto.PermissionType
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class WebPermissionState : ProtoMessage() {
    /**
     * UNKNOWN_TYPE stays in place when the message omits the type.
     */
    var permission: PermissionType  =  PermissionType.UNKNOWN_TYPE
        private set

    public override fun parse(input: InputStream): ProtoMessage {
        val request = WebPermissionProto.PermissionTypeData.parseFrom(input)
        return parsePermission(request)
    }

    private fun parsePermission(request : WebPermissionProto.PermissionTypeData): WebPermissionState {
        if (request.hasType()) {
            permission = request.type
        }
        return this
    }

    override fun typeCode(): Int {
        return 701
    }
}
