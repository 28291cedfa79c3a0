/*
 * Wraps a possibly null string in a StringMessage and returns it in the encoded form produced by
 * ProtoCodec.
 */
package com.vallenix.tutor.live.jsinterface.plugin.utils

import com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import kotlin.jvm.JvmStatic

object ProtoEncoder {
    @JvmStatic
    fun buildProtoString(str: String?): String {
        val info = JsInterfaceProto.StringMessage.newBuilder()
        // Protobuf builders reject null values, so null leaves the field at its default.
        if (str != null) {
            info.setValue(str)
        }
        return ProtoCodec.encode(info.build().toByteArray())
    }
}
