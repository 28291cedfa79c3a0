/*
 * Records keys of deleted chat messages from single delete events or prebuilt key sets;
 * containsMessage turns a message into the same key, so it matches when its user id and message id
 * equal a recorded delete.
 */
package com.vallenix.tutor.live.module.large.chat

import com.vallenix.tutor.live.engine.common.userdata.DeleteSendMessage
import com.vallenix.tutor.live.engine.common.userdata.SendMessage

class DeleteMessageSet {

    private val deletedMessageKeys: MutableSet<MessageKey> = mutableSetOf()

    fun addDeleteMessage(deleteMessage: DeleteSendMessage) {
        deletedMessageKeys.add(MessageKey.toMessageKey(deleteMessage))
    }

    fun addDeleteMessages(deleteSendMessages: Set<MessageKey>) {
        deletedMessageKeys.addAll(deleteSendMessages)
    }

    fun containsMessage(message: SendMessage) = deletedMessageKeys.contains(MessageKey.toMessageKey(message))
}
