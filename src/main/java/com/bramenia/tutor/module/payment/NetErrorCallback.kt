/*
 * On a network error, shows the API error, then routes the order fragment to the transfer-success
 * page and closes it with animation.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper

internal class NetErrorCallback(private val orderFragment: SpreadOrderFragment) : Function1<NetApiException, Unit> {
    override fun invoke(netApiException: NetApiException) {
        ApiErrorHelper.showApiError(netApiException)
        orderFragment.routeToTransferSuccess()
        orderFragment.finishWithAnimation()
    }
}
