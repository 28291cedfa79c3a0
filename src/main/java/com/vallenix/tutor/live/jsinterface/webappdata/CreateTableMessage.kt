/*
 * Decodes a create-table request: parse reads a WCreateTable from the stream, and mergeTable
 * copies its table name into this message, which parse returns.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class CreateTableMessage : ProtoMessage() {
    var tableName = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        return mergeTable(WebStoreProto.WCreateTable.parseFrom(input))
    }

    override fun typeCode(): Int {
        return 101
    }

    /**
     * Without a table name in the proto, the previous tableName stays, so a second parse on one
     * instance can keep an older name.
     */
    private fun mergeTable(proto: WebStoreProto.WCreateTable): CreateTableMessage {
        if (proto.hasTableName()) {
            tableName = proto.tableName
        }
        return this
    }
}
