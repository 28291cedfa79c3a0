/*
 * Decodes a RoomKeys protobuf under type code 502 and collects its key strings.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * 要求room返回所有keys
 */
class KeysListMessage : ProtoMessage() {

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        return applyKeys(WebRoomProto.RoomKeys.parseFrom(input))
    }

    private val keys_ = mutableListOf<String>()

    /**
     * Returns the backing list itself, so callers see later additions and can modify it.
     */
    val keys: MutableList<String>
        get() = keys_

    private fun applyKeys(roomKeys: WebRoomProto.RoomKeys): ProtoMessage {
        // Appends, so repeated parse calls on one instance accumulate keys, duplicates included.
        keys.addAll(roomKeys.getKeysList())
        return this
    }

    override fun typeCode(): Int {
        return 502
    }
}
