package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * Asks the server for the QR code of an order's payment, WeChat or Alipay.
 */
interface QRPayApi {

    /**
     * Exactly one of the callbacks receives the outcome: the code's content, or the error.
     */
    fun requestQrPay(
        param: QRFormParam,
        successCallback: (String) -> Unit,
        errorCallback: (NetApiException) -> Unit
    )

    /**
     * The pay form of a QR payment: which channel, the order, the coupon and the coin and balance
     * amounts spent on it.
     */
    class QRFormParam(
        val isWxQRPay: Boolean,
        val orderId: Int,
        val couponId: Int,
        val coin: Double,
        val balance: Double
    )
}
