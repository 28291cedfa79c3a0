package com.bramenia.android.mediator.customerservice

/**
 * The unread watcher under the name the user centre uses.
 */
interface CustomerServiceUnreadHelper : CustomerServiceUnreadWatcher
