/*
 * Decodes RoomKeySubscriptions under type code 519 into a list of Key pairs, one per key entry,
 * keeping the subscribe flag only when it was set.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.IOException
import java.io.InputStream

/**
 * room中key的订阅状态
 */
class KeySubscriptionMessage : ProtoMessage() {

    /** 具体key与订阅状态 */
    var subscriptions: List<Key> = listOf()
        private set

    @Throws(IOException::class)
    override fun parse(input: InputStream): ProtoMessage {
        val subscription = WebRoomProto.RoomKeySubscriptions.parseFrom(input)
        // Replaces the previous list; an entry without a subscribe field becomes, for example,
        // Key("a", null) rather than Key("a", false).
        subscriptions = (subscription.getKeysList().map { k -> Key(k.getKey(), if (k.hasSubscribe()) k.getSubscribe() else null) })
        return this
    }

    override fun typeCode(): Int {
        return 519
    }

    data class Key(val key: String, val subscribe: Boolean?)
}
