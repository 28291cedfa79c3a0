/*
 * Defines the two sides of a group chat screen. ChatView receives display commands for messages,
 * member status, announcements, notices, ban and unban changes, and button states. ChatState
 * answers whether chat is allowed and why, sends messages, and exposes logging and speech-input
 * settings.
 */
package com.vallenix.tutor.live.module.group.chat

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.common.userdata.SendMessage
import com.vallenix.tutor.live.engine.lecture.userdata.group.DirectMessageDown
import com.vallenix.tutor.live.frog.FrogLogger

interface ChatContract {
    interface ChatView : MvpView {
        fun showSendMessage(sendMessage: SendMessage)

        /**
         * The callback is nullable, so a caller may pass null when nothing needs to run afterward.
         */
        fun handleDirectMessage(message: DirectMessageDown, callback: (() -> Unit)?)

        fun showMemberStatus(text: String, index: Int, richMessageType: Int)

        fun showAnnouncement(name: String, avatarId: String)

        fun showRichNotice(name: String, avatarId: String, index: Int, order: Int)

        /**
         * showToast defaults to false, so a plain onBan() call (the all-ban path) shows no ban
         * toast.
         */
        fun onBan(showToast: Boolean = false)

        fun clearChatHistory()

        /**
         * Like onBan, showToast defaults to false, so a plain onUnban() call shows no toast.
         */
        fun onUnban(showToast: Boolean = false)

        fun enableChatButton()

        fun setSpeechEnabled(enable: Boolean)

        /**
         * cancelInput defaults to true, so a plain disableChatButton() call also cancels the
         * full-width input.
         */
        fun disableChatButton(cancelInput: Boolean = true)

        fun setMemberChatVisible(visible: Boolean)
    }

    interface ChatState {
        fun sendMessage(msg: String?, richMessageType: Int): Boolean

        fun getFrog(): FrogLogger

        val episodeId: Int

        /**
         * 是否有语音转文字功能
         */
        fun isSpeechInputEnable(): Boolean

        fun frogSpeechInputInfo(url: String)

        /**
         * This is kept apart from isSpeechInputEnable, so having the feature and being allowed to
         * use it are asked separately.
         */
        fun isSpeechInputAllowed(): Boolean

        /**
         * 是否允许发言
         */
        val isChatAllowed: Boolean

        /**
         * 禁止发言的原因
         */
        val chatNotAllowedReason: ChatNotAllowedReason

        /**
         * 是否允许接收学员聊天消息
         */
        fun getEnableReceiveMembersChat(): Boolean

        /**
         * This is the setter paired with getEnableReceiveMembersChat.
         */
        fun setEnableReceiveMembersChat(receiveMembersChat: Boolean)
    }
}
