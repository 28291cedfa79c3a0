/*
 * Adapts a QR-code pay response into two plain lambdas: the reply is typed as QRCodeInfo, success
 * passes on only its QR code URL, and errors go to the error lambda.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback

class CommerceCallback(
    private val successCallback: (String) -> Unit,
    private val errorCallback: (NetApiException) -> Unit
) : ClassResultCallback<QRCodeInfo>() {
    override fun getResultClass(): Class<QRCodeInfo> = QRCodeInfo::class.java

    override fun onResult(result: QRCodeInfo) {
        // The base handling runs before the URL is handed to the caller.
        super.onResult(result)
        successCallback(result.qrCodeUrl)
    }

    // The error is handed to the caller, so the default handling is skipped.
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        errorCallback(error)
        return true
    }
}
