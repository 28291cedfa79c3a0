/*
 * Contract for the customer service feature, exposing its state as read-only properties.
 * getSession takes a listener and may return null instead of a session callback.
 */
package com.bramenia.android.mediator.f

import android.content.Context
import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter

interface CustomerServiceProvider {

    val isOnline: Boolean
    val messages: List<UriRouter>
    val unreadCount: Int

    fun buildArguments(key: String?, value: Any?): Bundle

    fun getSession(listener: CustomerServiceListener): CustomerServiceCallback?

    fun attach(context: Context?)

    fun show()

    fun hide()

    fun dial(context: Context?, tel: String)

}
