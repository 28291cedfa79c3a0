/*
 * Adapts the customer-service module to the mediator's ClickClosure contract by forwarding each
 * property and call to CustomerServiceUtils, CustomerServiceChatFragment, CustomerServiceClosure
 * or the Base64Aspect singleton. The adapter keeps no state of its own, so enabled status and
 * unread count are read fresh on every access.
 */
package com.bramenia.tutor.module.customerservice.mediator

import android.content.Context
import android.os.Bundle
import com.bramenia.android.mediator.customerservice.ClickClosure
import com.bramenia.android.mediator.customerservice.MediatorClosure
import com.bramenia.android.mediator.customerservice.MediatorListener
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.customerservice.Base64Aspect
import com.bramenia.tutor.module.customerservice.CustomerServiceChatFragment
import com.bramenia.tutor.module.customerservice.helper.CustomerServiceClosure
import com.bramenia.tutor.module.customerservice.helper.CustomerServiceUtils
import com.bramenia.tutor.module.customerservice.router.CustomerServiceUriRouter

class CustomerServiceMediatorAdapter : ClickClosure {
    override val isEnabled: Boolean
        get() = CustomerServiceUtils.isEnabled()
    /**
     * Builds a new router list on every read, and returns an empty list when the module is
     * disabled, so no URIs are registered then.
     */
    override val routers: List<UriRouter>
        get() = if (isEnabled) listOf(CustomerServiceUriRouter()) else emptyList()

    override val unreadCount: Int
        get() = CustomerServiceUtils.getUnreadCount()

    override fun initialize() = CustomerServiceUtils.initialize()

    override fun reset() = Base64Aspect.getInstance().reset()

    override fun createArguments(contextMessage: String?, extra: Any?): Bundle {
        return CustomerServiceChatFragment.createBundle(contextMessage,extra)
    }

    /**
     * Each call returns a new CustomerServiceClosure bound to the given listener.
     */
    override fun createClosure(listener: MediatorListener): MediatorClosure? {
        return CustomerServiceClosure(listener)
    }

    /**
     * A null context makes start, and likewise call, do nothing.
     */
    override fun start(context: Context?) {
        context?.let {
            CustomerServiceUtils.start(it)
        }
    }

    override fun call(context: Context?, tel: String) {
        context?.let {
            CustomerServiceUtils.call(it,tel)
        }
    }
}
