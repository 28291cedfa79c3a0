/*
 * Decodes a dismiss-enter-loading event with type code 903 and exposes its reason.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebBizEventProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class DismissEnterLoadingMessage : ProtoMessage() {
    /**
     * Defaults to SUCCESS, so a payload with no reason field reads as a successful dismissal, and
     * a repeated parse keeps any earlier reason.
     */
    var dismissReason = WebBizEventProto.WDismissEnterLoading.DismissReason.SUCCESS
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val loading = WebBizEventProto.WDismissEnterLoading.parseFrom(input)
        if (loading.hasDismissReason()) {
            dismissReason = loading.dismissReason
        }
        return this
    }

    override fun typeCode(): Int {
        return 903
    }
}
