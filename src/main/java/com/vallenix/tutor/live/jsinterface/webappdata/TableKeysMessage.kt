/*
 * Decodes a table name and its list of keys from a WStringListPayload, reported as type code 105.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class TableKeysMessage : ProtoMessage() {
    var tableName = ""
        private set

    var keys = listOf<String>()
        private set

    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebStoreProto.WStringListPayload.parseFrom(input)
        if (proto.hasTableName()) {
            tableName = proto.tableName
        }
        // Always replaced, even by an empty list, whereas tableName keeps its old value when the
        // payload lacks one.
        keys = proto.keysList
        return this
    }

    override fun typeCode(): Int {
        return 105
    }
}
