/*
 * Receives the page's payment request; the bean may be null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.PaymentBean

/**
 * Payment requested by the page (JS bridge "pay2").
 */
interface PaymentDelegate {
    fun webviewPayment(bean: PaymentBean?)
}
