/*
 * Wraps an optional error callback as a function that does nothing when no callback was given.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException

internal class ErrorCallbackWrapper(
    private val callback: ((e: NetApiException?) -> Unit)?
) : (NetApiException?) -> Unit {
    override fun invoke(e: NetApiException?) {
        callback?.invoke(e)
    }
}
