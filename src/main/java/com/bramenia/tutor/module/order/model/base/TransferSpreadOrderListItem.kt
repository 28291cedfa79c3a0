/*
 * Order list entry carrying a transfer spread's two display names; its cancel label resolves to
 * the refunded order-status string.
 */
package com.bramenia.tutor.module.order.model.base

import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem

data class TransferSpreadOrderListItem(
        val transferSpreadName: String = "",
        val subName: String = ""
) : OrderListItem() {

    override fun getCancelLabelRes() = OrderResources.string.tutor_order_order_status_refunded
}
