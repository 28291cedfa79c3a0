/*
 * Inert CustomerServiceProvider that reports offline, zero unread and no messages, and whose
 * actions do nothing.
 */
package com.bramenia.android.mediator.f

import android.content.Context
import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter

class DefaultCustomerServiceHost : CustomerServiceProvider {

    override val messages: List<UriRouter> = emptyList()
    /**
     * Private setters and no assignments keep the offline state and the zero count fixed.
     */
    override var isOnline: Boolean = false
        private set
    override var unreadCount: Int = 0
        private set

    override fun buildArguments(key: String?, value: Any?): Bundle = Bundle()

    override fun getSession(listener: CustomerServiceListener): CustomerServiceCallback? {
        // The listener is neither stored nor called, so callers must handle the null result.
        return null
    }

    override fun attach(context: Context?) {
    }

    override fun show() {
    }

    override fun hide() {
    }

    override fun dial(context: Context?, tel: String) {
    }

}
