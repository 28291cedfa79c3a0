/*
 * Builds the customer-service order title by formatting a string resource with the numeric product
 * type and wrapping the result in a new OrderTitle.
 */
package com.bramenia.tutor.module.order.display

import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.model.common.order.OrderTitle
import com.bramenia.tutor.module.order.OrderResources

object CustomerServiceTitleFactory {
    fun buildOrderTitleModel(orderProductType: Int): OrderTitle? {
        return OrderTitle().apply {
            title = ResUtils.getFormattedString(OrderResources.string.tutor_order_customer_service_order_title, orderProductType)
        }
    }
}
