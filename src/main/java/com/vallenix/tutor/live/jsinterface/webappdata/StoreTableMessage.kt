/*
 * Decodes a WTextList protobuf under type code 104 into a table name and its keys.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebStoreProto.WTextList
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * store中的表
 */
class StoreTableMessage : ProtoMessage() {

    var tableName: String = ""
        private set

    var keys: List<String> = listOf()
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val textList = WTextList.parseFrom(input)
        // Without a table name field, the previous name is kept, which is empty on a fresh
        // instance.
        if (textList.hasTableName()) {
            tableName = textList.getTableName()
        }

        // Unlike the name, the key list is always replaced, and becomes empty when the message has
        // no keys.
        keys = textList.getKeysList()
        return this
    }

    override fun typeCode(): Int {
        return 104
    }
}
