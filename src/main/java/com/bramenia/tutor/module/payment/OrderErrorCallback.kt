/*
 * Turns the error callback of a repository request into a coroutine resume, so the waiting
 * suspended call throws the received NetApiException.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class OrderErrorCallback(private val continuation: CancellableContinuation<*>) :
    (NetApiException) -> Unit {

    override fun invoke(exception: NetApiException) {
        resumeWithError(exception)
    }

    fun resumeWithError(error: NetApiException) {
        continuation.resumeWithException(error)
    }

}
