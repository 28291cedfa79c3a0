/*
 * Holds one labelled fee string with bold and positive flags, all defaulted.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class RefundCalcFee(val bold: Boolean = false, val fee: String = "", val name: String = "", val positive: Boolean = true) : BaseData()
