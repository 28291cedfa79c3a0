/*
 * Parses a NavbarTipInfoResponse protobuf. When tip info is present it is passed to the held
 * WebNavbarTipInfo's applyProto, which fills that object in place; otherwise it is left untouched,
 * and this instance is returned.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUiProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class NavbarTipSecondaryMessage : ProtoMessage() {
    val navbarTipInfo = WebNavbarTipInfo()

    override fun parse(input: InputStream): ProtoMessage = applyProto(WebUiProto.NavbarTipInfoResponse.parseFrom(input))

    private fun applyProto(proto: WebUiProto.NavbarTipInfoResponse): ProtoMessage = apply {
        if (proto.hasTipInfo()) {
            navbarTipInfo.applyProto(proto.tipInfo)
        }
    }

    override fun typeCode() = 0xcd
}
