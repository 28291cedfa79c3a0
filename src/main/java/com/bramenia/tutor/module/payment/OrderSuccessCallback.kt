/*
 * Turns the success callback of a repository request into a coroutine resume, so the suspended
 * fetchOpenOrder call returns the delivered OpenOrder.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.model.common.payment.OpenOrder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OrderSuccessCallback(private val continuation: CancellableContinuation<OpenOrder>) :
    (OpenOrder) -> Unit {

    override fun invoke(openOrder: OpenOrder) {
        resumeWithOrder(openOrder)
    }

    fun resumeWithOrder(openOrder: OpenOrder) {
        continuation.resume(openOrder)
    }

}
