/*
 * Sends chat text, rich text or uploaded images, each reporting success, plus send-rate throttling
 * hooks.
 */
package com.vallenix.tutor.live.module.large.chat

interface MessageSender {
    fun isSendTooFrequently(): Boolean

    fun updateLastSendTime()

    fun sendMessage(messageStr: String?, richMessageType: Int): Boolean
    fun sendMessage(messageStr: String?): Boolean
    fun sendImageMessage(imageResourceIdOnOSS: String, imageWidth: Int, imageHeight: Int): Boolean
}
