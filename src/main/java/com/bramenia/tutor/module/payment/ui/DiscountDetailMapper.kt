package com.bramenia.tutor.module.payment.ui

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.payment.PaymentIds
import com.bramenia.tutor.module.payment.model.DiscountDetailItem

/**
 * desc:优惠详情数据
 **/
fun DiscountDetailItem.toViewObject(): DiscountDetailItemView.DiscountDetailItemViewObject {
    // A cash-back item shows the cash-back amount and never the lesson discount.
    val lessonDiscountStr: String = if (isCashBack) {
        ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_cash_back, cashBack)
    } else {
        ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_discount, lessonDiscount)
    }

    val lessonPriceStr: String = ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_detail_lesson_price, lessonPrice)

    // lessonName is passed through unformatted; only price and discount become formatted strings.
    return DiscountDetailItemView.DiscountDetailItemViewObject(lessonName = lessonName,  lessonPrice = lessonPriceStr, discount = lessonDiscountStr)
}
