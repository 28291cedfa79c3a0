/*
 * Bundles the order item id, user id and reason text for a lesson refund.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

class LessonRefundRequestBody(val orderItemId: Int,
                              val reason: String,
                              val userId: Int) : BaseData()
