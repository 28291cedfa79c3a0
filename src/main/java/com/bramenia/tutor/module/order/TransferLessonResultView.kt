package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.mvp.view.ListPageView

/**
 * The transfer result page: the result text and gift spread explanation from the server, then the
 * content shown; customer service is opened for the transferred order.
 */
interface TransferLessonResultView : ListPageView {
    fun renderTransferResult(transferResultDesc: String)

    fun renderGiftSpreadExplanation(giftSpreadExplanation: String)

    fun showContent()

    fun routeToCustomerService(orderId: Int)
}
