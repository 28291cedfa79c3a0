/*
 * Wraps one RefundCalcFee with an optional explanation title, text and list of further fee lines;
 * only fee is non-nullable.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class RefundCalcItem(val explainTitle: String? = null,
                          val explainList: List<RefundCalcFee>? = null,
                          val explainText: String? = null,
                          val fee: RefundCalcFee = RefundCalcFee()) : BaseData()
