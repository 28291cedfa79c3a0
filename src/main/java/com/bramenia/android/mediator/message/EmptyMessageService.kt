/*
 * Fallback with a constant zero, so the badge shows no unread messages.
 */
package com.bramenia.android.mediator.message

/**
 * What ServiceLocator hands out when no module registered a MessageService: no messages.
 */
class EmptyMessageService : MessageService {
    override fun getUnreadCount(): Int = 0
}
