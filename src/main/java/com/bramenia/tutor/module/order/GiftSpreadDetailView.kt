/*
 * Callbacks a gift spread detail presenter drives: rendering the loaded gift spread or a network
 * error, showing confirm, error and loading dialogs, and routing to payment or to transfer
 * success.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.mvp.view.ListPageView
import com.bramenia.tutor.module.order.model.GiftSpread

interface GiftSpreadDetailView : ListPageView {
    fun routeToPayment(lessonId: Int, originalOrderId: Int)

    /**
     * isWithGift is false when a caller omits it.
     */
    fun routeToTransferSuccess(
            originalOrderId: Int,
            orderId: Int,
            isWithGift: Boolean = false
    )

    fun renderNetApiException(exception: NetApiException)

    fun renderGiftSpread(giftSpread: GiftSpread)

    fun showConfirmTransferDialog(msg: String)

    fun showTransferErrorDialog(msg: String)

    fun showLoadingDialog()

    fun dismissLoadingDialog()
}
