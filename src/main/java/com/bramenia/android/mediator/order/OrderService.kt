/*
 * Contract for the order module; routes come as a list, so the module can hand over several
 * routers at once.
 */
package com.bramenia.android.mediator.order

import com.bramenia.android.mediator.uri.UriRouter

/**
 * What the order module offers the rest of the app: its routes, its Gson deserializers and the
 * order tip that a user can dismiss.
 */
interface OrderService {

    fun getRouteHandlers(): List<UriRouter>

    fun registerDeserializers()

    fun dismissTip()
}
