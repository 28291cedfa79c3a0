/*
 * Decodes a store items protobuf into a table name and its list of string pairs.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

class StoreTableMessage2 : ProtoMessage() {

    var tableName: String = ""
        private set

    var values: List<JsInterfaceProto.StringPairMessage> = emptyList()
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {

        val proto = WebStoreProto.WItemsPayload.parseFrom(input)
        if (proto.hasTableName()) {
            tableName = proto.tableName
        }
        // Replaces rather than appends, and holds the protobuf's own list, which cannot be
        // modified; an absent repeated field gives an empty list.
        values = proto.valuesList
        return this
    }

    override fun typeCode(): Int {
        return 103
    }
}
