/*
 * A single count query, so the badge needs nothing else from the chat module.
 */
package com.bramenia.android.mediator.conversation

/**
 * The user's chat conversations, as the home screen's badge counts them.
 */
interface ConversationService {
    fun getUnreadCount(): Int
}
