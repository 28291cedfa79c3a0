/*
 * Contract for the unread count; the Int return type never yields null.
 */
package com.bramenia.android.mediator.message

/**
 * The user's messages, as the home screen's badge counts them.
 */
interface MessageService {
    fun getUnreadCount(): Int
}
