/*
 * When invoked, routes the order fragment to the transfer-success page and then closes it.
 */
package com.bramenia.tutor.module.payment

internal class RetryAction(private val orderFragment: SpreadOrderFragment) : Function0<Unit> {
    override fun invoke() {
        orderFragment.routeToTransferSuccess()
        orderFragment.finishWithAnimation()
    }
}
