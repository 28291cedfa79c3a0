package com.bramenia.android.mediator.customerservice

/**
 * What the customer service module offers other screens. The module registers its
 * implementation for ServiceLocator; without it [NoCustomerServiceApi] answers.
 */
interface CustomerServiceApi {

    /** A watcher that reports unread changes to [listener], or null when there is no service. */
    fun createUnreadHelper(listener: CustomerServiceUnreadListener): CustomerServiceUnreadHelper?

    fun createUnreadWatcher(listener: CustomerServiceUnreadListener): CustomerServiceUnreadWatcher?
}
