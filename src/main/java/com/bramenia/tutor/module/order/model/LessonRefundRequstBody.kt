/*
 * Holds the order item, reason and user for a lesson refund request.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

class LessonRefundRequstBody(
        val orderItemId: Int,
        val reason: String,
        val userId: Int
): BaseData()
