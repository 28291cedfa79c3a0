/*
 * Decodes a WHttpRequest protobuf into a URL, a method, headers, a text payload, a binary body and
 * a response type. Callers read these once parse has returned this instance, and each scalar field
 * is copied only when present.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class HttpRequestMessage : ProtoMessage() {
    var url: String = ""
        private set
    var method: String = ""
        private set
    val headers = mutableListOf<String>()
    var payload: String? = null
        private set
    var body: ByteArray? = null
        private set
    var responseType: String = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WHttpRequest.parseFrom(input)
        return applyProto(proto)
    }

    private fun applyProto(proto: WebUtilProto.WHttpRequest): ProtoMessage {
        if (proto.hasUrl()) {
            url = proto.url
        }

        if (proto.hasMethod()) {
            method = proto.method
        }

        // Headers are appended, not replaced, so parsing twice into one instance keeps the earlier
        // headers; an empty repeated field adds nothing.
        headers.addAll(proto.headersList)

        if (proto.hasPayload()) {
            payload = proto.payload
        }

        if (proto.hasBody()) {
            // Copies the protobuf ByteString into a plain array, so body is null only when the
            // field is absent and an empty array when it is present but empty.
            body = proto.body.toByteArray()
        }

        if (proto.hasResponseType()) {
            responseType = proto.responseType
        }

        return this
    }

    override fun typeCode() = 0x232b
}
