/*
 * Builds a value key from user id plus message id out of delete events, sent messages or replay
 * delete entries, so all three sources compare equal when they name the same message; as a data
 * class, equality and hashing use both fields, so the same message id from another user is a
 * different key.
 */
package com.vallenix.tutor.live.module.large.chat

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo
import com.vallenix.tutor.live.engine.common.userdata.DeleteSendMessage
import com.vallenix.tutor.live.engine.common.userdata.SendMessage

/**
 * Key，用于消息去重
 */
data class MessageKey (
        private val userId: Int,
        private val sendMessageId: String // 用于发言去重
) : BaseData() {
    /**
     * The overloads are JvmStatic, so Java callers can use MessageKey.toMessageKey without the
     * Companion qualifier.
     */
    companion object {
        @JvmStatic fun toMessageKey(deleteMessage: DeleteSendMessage): MessageKey {
            return MessageKey(userId = deleteMessage.userId, sendMessageId = deleteMessage.sendMessageId)
        }

        @JvmStatic fun toMessageKey(message: SendMessage): MessageKey {
            return MessageKey(message.userId, message.sendMessageId)
        }

        @JvmStatic fun toMessageKey(deleteSendMessageInfo: ReplaySummaryInfo.DeleteSendMessageInfo): MessageKey {
            return MessageKey(deleteSendMessageInfo.userId, deleteSendMessageInfo.sendMessageId)
        }
    }
}
