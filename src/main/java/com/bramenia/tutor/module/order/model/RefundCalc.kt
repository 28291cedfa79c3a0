/*
 * Wraps a nullable list of refund calculation items, which defaults to null.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class RefundCalc(
        val items: List<RefundCalcItem>? = null
) : BaseData()
