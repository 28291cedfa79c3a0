/*
 * Pairs each reason the chat input is closed with a string resource and a toast flag, and looks
 * the text up through ResourceUtils each time reason is read rather than storing it.
 */
package com.vallenix.tutor.live.module.group.chat

import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ResourceUtils

/**
 * Why the group chat input is closed (ChatContract.ChatState.chatNotAllowedReason); the input view
 * toasts the reason when needToast is set. While a wandering message shows, the button is only
 * held off for a moment, so no toast.
 */
enum class ChatNotAllowedReason(private val reasonRes: Int, val needToast: Boolean) {
    BAN(R.string.live_toast_banned, true),
    ALL_BAN(R.string.live_toast_all_banned, true),
    ON_QUIZ(R.string.live_chat_be_quiet_in_quiz, true),
    WANDERING_MESSAGE_SHOWING(0, false);

    /**
     * A resource id of 0 skips the lookup and yields an empty string, which is what
     * WANDERING_MESSAGE_SHOWING gets.
     */
    val reason: String
        get() = if (reasonRes == 0) "" else ResourceUtils.getString(reasonRes)
}
