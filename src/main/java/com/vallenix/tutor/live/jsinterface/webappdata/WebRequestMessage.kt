/*
 * Decodes a web request protobuf into url, action, trace id and two ordered maps of headers and
 * params. Scalars are copied when present; each key-value pair in the repeated lists is put into
 * its map.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

internal class WebRequestMessage : ProtoMessage() {

    var url: String = ""
        private set

    var action: String = ""
        private set

    var traceId: String = ""
        private set

    val headers: MutableMap<String, String>

    val params: MutableMap<String, String>

    init {
        // LinkedHashMap keeps the order in which pairs arrive.
        headers = LinkedHashMap()
        params = LinkedHashMap()
    }

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WRequest.parseFrom(input)
        if (proto.hasUrl()) {
            url = proto.url
        }
        if (proto.hasAction()) {
            action = proto.action
        }
        if (proto.hasTraceId()) {
            traceId = proto.traceId
        }
        val headerPairs = proto.headersList
        // A repeated key overwrites the earlier value but keeps its first position: headers a=1,
        // b=2, a=3 give {a=3, b=2}.
        headerPairs?.forEach { keyValue -> headers.put(keyValue.key, keyValue.value)
        }

        val paramPairs = proto.paramsList
        paramPairs?.forEach { keyValue -> params.put(keyValue.key, keyValue.value)
        }
        return this
    }

    override fun typeCode(): Int {
        return 9010
    }
}
