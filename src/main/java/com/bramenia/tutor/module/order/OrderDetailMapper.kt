/*
 * Turns an OrderDetail into the order detail screen's UI state on the given coroutine context: the
 * order items, the payment and the cash backs are each mapped to view objects and packed into
 * OrderDetailFragment.OrderDetailUi.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.module.order.model.OrderDetail
import com.bramenia.tutor.module.order.ui.orderItemToViewObject
import com.bramenia.tutor.module.order.ui.paymentToViewObject
import com.bramenia.tutor.module.order.ui.toViewObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun buildDetailViewModel(
        detail: OrderDetail,
        tip: String,
        context: CoroutineContext = Dispatchers.Default
) = withContext(context) {
    // A null item list yields an empty list rather than null, and the same tip string is passed to
    // every item.
    val orderItems = detail.items.orEmpty().map { it.orderItemToViewObject(tip) }
    val paymentItem = detail.payment?.paymentToViewObject(detail.destTransferDescOfPeplRefunded)
    // A single cash back gets no index label; several are numbered from 1
    val paymentCashBacks = (detail.cashBacks?.singleOrNull()?.let { listOf(it.toViewObject("")) }
            ?: detail.cashBacks?.mapIndexed { index, paymentCashBack ->
                paymentCashBack.toViewObject((index + 1).toString())
            })

    OrderDetailFragment.OrderDetailUi(
            orderItems,
            paymentItem,
            paymentCashBacks
    )
}
