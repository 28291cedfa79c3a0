/*
 * Decodes a drop-table request carried in a WTextOnly proto; mergeTable copies the table name, and
 * parse returns this same instance with type code 102.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

class DropTableMessage : ProtoMessage() {
    var tableName = ""
        private set

    override fun parse(input: InputStream): ProtoMessage {
        return mergeTable(WebStoreProto.WTextOnly.parseFrom(input))
    }

    override fun typeCode(): Int {
        return 102
    }

    /**
     * An absent table name leaves tableName unchanged rather than clearing it.
     */
    private fun mergeTable(proto: WebStoreProto.WTextOnly): DropTableMessage {
        if (proto.hasTableName()) {
            tableName = proto.tableName
        }
        return this
    }
}
