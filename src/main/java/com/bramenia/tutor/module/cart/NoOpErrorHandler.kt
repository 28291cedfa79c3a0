/*
 * Error handler that ignores every error, including null.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException

internal object NoOpErrorHandler : (NetApiException?) -> Unit {
    override fun invoke(e: NetApiException?) {
    }
}
