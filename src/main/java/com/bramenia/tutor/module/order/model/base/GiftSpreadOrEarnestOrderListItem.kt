/*
 * Adds a title and subtitle to the shared OrderListItem base, for list items that both transfer
 * and deposit orders use.
 */
package com.bramenia.tutor.module.order.model.base

import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem

/**
 * 转让订单和订金订单，共用的字段
 */
data class GiftSpreadOrEarnestOrderListItem(
        /**
         * 转让订单的主标题。
         */
        val giftSpreadName: String = "",
        /**
         * 副标题。
         */
        val subName: String = ""
) : OrderListItem() {
    /**
     * Overrides the cancel label so that cancelled items of this kind show the refunded status
     * string resource.
     */
    override fun getCancelLabelRes(): Int = OrderResources.OrderStatusStrings.tutor_order_order_status_refunded
}
