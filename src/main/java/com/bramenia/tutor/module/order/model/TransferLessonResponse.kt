/*
 * Holds a single new order item id, which defaults to 0.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class TransferLessonResponse(
        // 转换后新订单项id.
        val newOrderItemId: Int = 0
) : BaseData()
