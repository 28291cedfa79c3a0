/*
 * Always answers 0 unread, so the badge gets zero when there is no chat module.
 */
package com.bramenia.android.mediator.conversation

/**
 * What ServiceLocator hands out when no module registered a ConversationService: no conversations.
 */
class EmptyConversationService : ConversationService {
    override fun getUnreadCount(): Int = 0
}
