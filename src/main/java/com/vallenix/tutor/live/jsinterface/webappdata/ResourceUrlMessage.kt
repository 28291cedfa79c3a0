/*
 * Decodes a resource description from a WMultiString proto: mergeResource fills the URL, enabled
 * flag, unique id, alternative URLs and MD5, then returns this instance as type 110.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class ResourceUrlMessage : ProtoMessage() {
    /**
     * url, uniqueId and alternativeUrls are publicly writable; enabled and md5 change only through
     * parsing.
     */
    var url = ""
    var enabled = false
        private set
    var uniqueId = ""
    var alternativeUrls = listOf<String>()
    var md5 = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebStoreProto.WMultiString.parseFrom(input)
        return mergeResource(proto)
    }

    private fun mergeResource(proto: WebStoreProto.WMultiString): ProtoMessage {
        if (proto.hasUrl()) {
            url = proto.getUrl()
        }
        if (proto.hasEnabled()) {
            enabled = proto.getEnabled()
        }
        if (proto.hasUniqueId()) {
            uniqueId = proto.getUniqueId()
        }
        // Always overwritten, unlike the scalar fields, so an empty repeated field replaces any
        // earlier list.
        alternativeUrls = proto.getAlternativeUrlsList()
        if (proto.hasMd5()) {
            md5 = proto.getMd5()
            proto.toByteArray()
        }
        return this
    }

    override fun typeCode(): Int {
        return 110
    }
}
