/*
 * Converts an ApiError2 into a NetApiException and forwards it to an optional callback. A null
 * error is forwarded as null.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.ApiError2

internal class ResultCallbackWrapper(
    private val callback: ((e: NetApiException?) -> Unit)?
) : (ApiError2?) -> Unit {
    override fun invoke(e: ApiError2?) {
        callback?.invoke(e?.toNetApiException())
    }
}
