/*
 * Both factories return null whatever the listener, so callers must null-check before calling
 * start or stop, and the listener is never told anything.
 */
package com.bramenia.android.mediator.customerservice

/**
 * Used when no customer service module is registered: there is nothing to watch, so no watcher
 * is made and callers keep their entries without an unread count.
 */
class NoCustomerServiceApi : CustomerServiceApi {

    override fun createUnreadHelper(listener: CustomerServiceUnreadListener): CustomerServiceUnreadHelper? = null

    override fun createUnreadWatcher(listener: CustomerServiceUnreadListener): CustomerServiceUnreadWatcher? = null
}
