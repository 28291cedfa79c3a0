/*
 * Implements QRPayApi by unpacking the form fields into one PayApi call and wrapping the caller's
 * lambdas in a CommerceCallback, so results arrive as a URL string or a NetApiException.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.module.payment.api.PayApi

class CommerceRepository(apiManager: AuthProvider) : QRPayApi {
    /**
     * Built on first use from the AuthProvider given to the constructor, then reused for every
     * request.
     */
    private val commerceApi: PayApi by lazy { PayApi(apiManager) }

    override fun requestQrPay(
        param: QRPayApi.QRFormParam,
        successCallback: (String) -> Unit,
        errorCallback: (NetApiException) -> Unit
    ) {
        commerceApi.payByQrcode(param.isWxQRPay, param.orderId, param.couponId, param.coin, param.balance,
            CommerceCallback(successCallback, errorCallback))
    }
}
