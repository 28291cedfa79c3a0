/*
 * The listener is fixed at creation; start and stop only switch reporting on and off.
 */
package com.bramenia.android.mediator.customerservice

/**
 * Watches the customer service unread count for one screen: between start (on resume) and stop
 * (on pause) it reports changes to the listener it was created for.
 */
interface CustomerServiceUnreadWatcher {
    fun start()

    fun stop()
}
