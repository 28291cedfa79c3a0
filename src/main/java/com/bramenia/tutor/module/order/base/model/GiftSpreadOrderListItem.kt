/*
 * Order list entry with giftSpreadName and subName whose cancel label resource is fixed to the
 * refunded-status string.
 */
package com.bramenia.tutor.module.order.base.model

import com.bramenia.tutor.module.order.base.R
import com.bramenia.tutor.module.order.base.model.listitem.OrderListItem

data class GiftSpreadOrderListItem(
    val giftSpreadName: String = "",
    val subName: String = ""
) : OrderListItem() {
    override fun getCancelLabelRes(): Int {
        return R.string.tutor_order_order_status_refunded
    }
}
