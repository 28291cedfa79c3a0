/*
 * An order list item that carries a transfer-spread name and sub-name.
 */
package com.bramenia.tutor.module.order.base.model

import com.bramenia.tutor.module.order.base.R
import com.bramenia.tutor.module.order.base.model.listitem.OrderListItem

data class TransferSpreadOrderListItem(
        val transferSpreadName: String = "",
        val subName: String = ""
) : OrderListItem() {
    /**
     * Returns the refunded status string as this item's cancel label.
     */
    override fun getCancelLabelRes() = R.string.tutor_order_order_status_refunded
}
