package com.bramenia.tutor.module.payment.ui

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.payment.PaymentIds
import com.bramenia.tutor.module.payment.model.DiscountDetailItem

/**
 * Turns one discount or cash-back entry into the texts of its row: the lesson name as is, the
 * price and the amount through the payment strings. A cash-back entry shows its cash-back amount,
 * any other entry its discount.
 */
object DiscountDetailMapper {

    fun toViewObject(item: DiscountDetailItem): DiscountDetailItemView.DiscountDetailItemViewObject {
        val amount = if (item.isCashBack) {
            ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_cash_back, item.cashBack)
        } else {
            ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_discount, item.lessonDiscount)
        }
        return DiscountDetailItemView.DiscountDetailItemViewObject(
            item.lessonName,
            ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_price, item.lessonPrice),
            amount
        )
    }
}
