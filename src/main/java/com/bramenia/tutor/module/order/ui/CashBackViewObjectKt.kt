/*
 * Maps a PaymentCashBack to the row model that CashBackItemView shows. The index is filled into
 * the title string, the discount into a price string, and the time is formatted.
 */
package com.bramenia.tutor.module.order.ui

import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.order.R
import com.bramenia.tutor.module.order.model.PaymentCashBack

fun PaymentCashBack.toViewObject(index: String): CashBackItemView.CashBackItemViewObject {
    val cashBackTitle = ResUtils.getString(
        R.string.tutor_order_cash_back_info,
        index
    )
    val cashBackDiscount =
        ResUtils.getString(
            R.string.tutor_pay_yuan_with_string,
            this.cashBackDiscount
        )
    val cashBackTime = TimeUtils.formatDateTime(this.cashBackTime)
    // This is true only when desc holds a non-whitespace character, so a desc of "  " gives false.
    // The desc itself is still passed on unchanged as the last argument.
    val cashBackDescStatus = desc.isNotBlank()

    return CashBackItemView.CashBackItemViewObject(
        cashBackTitle,
        cashBackDiscount,
        cashBackTime,
        cashBackDescStatus,
        desc
    )
}
