/*
 * One callback carries both the count and the dot flag, so a listener need not derive the dot
 * itself.
 */
package com.bramenia.android.mediator.customerservice

/**
 * Told when the customer service unread count changes; showRedDot says whether the entry should
 * show its red dot.
 */
interface CustomerServiceUnreadListener {
    fun onCustomerServiceUnreadChanged(unreadCount: Int, showRedDot: Boolean)
}
