/*
 * Fallback that adds nothing: its empty router list leaves routing untouched, and the other two
 * calls return at once.
 */
package com.bramenia.android.mediator.order

import com.bramenia.android.mediator.uri.UriRouter

/**
 * What ServiceLocator hands out when no order module registered an OrderService: no routes, no
 * deserializers, and no tip to dismiss.
 */
class NoOrderService : OrderService {

    override fun getRouteHandlers(): List<UriRouter> = emptyList()

    override fun registerDeserializers() = Unit

    override fun dismissTip() = Unit
}
