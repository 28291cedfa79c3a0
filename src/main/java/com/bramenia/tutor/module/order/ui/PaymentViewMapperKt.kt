/*
 * Turns a Payment into the payment list view object. Each fee entry's key is mapped to a PayType,
 * and unknown types are dropped. The rest become items with a formatted amount, a name and an
 * invalid tag, plus a formatted paid time.
 */
package com.bramenia.tutor.module.order.ui

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.PayType
import com.bramenia.tutor.module.order.model.Payment
import com.bramenia.tutor.module.order.display.OrderListItemBinder.trimTrailingZeros

fun Payment.paymentToViewObject(destTransferDescOfPeplRefunded: String): OrderPaymentsView.PaymentViewObject {
    // Item order follows the iteration order of the fees map.
    return OrderPaymentsView.PaymentViewObject(
        destTransferDescOfPeplRefunded = destTransferDescOfPeplRefunded,
        paymentItems = fees
            .toList()
            .map { (paymentStr, fee) ->
                PayType.from(paymentStr) to fee
            }
            .filter { (paymentType, _)-> paymentType != PayType.UNKNOWN }
            .map { (paymentType, fee) ->
                // 猿币支付单独处理，后缀为 “ 猿币”
                val formattedPayment = if (paymentType == PayType.IAP_BALANCE) "${trimTrailingZeros(fee)} 猿币"
                else ResourceUtils.getFormattedString(OrderResources.string.tutor_pay_yuan, fee.toBigDecimal())

                // 仅当优惠不可用时显示为 已失效
                val isInvalid = paymentType == PayType.DISCOUNT && !isDiscountEligible
                // Only a discount can be marked invalid, when isDiscountEligible is false. Every
                // other item gets an empty tag.
                val paymentTag = if (isInvalid) "已失效" else ""

                val paymentDescription = paymentType.paymentName

                OrderPaymentsView.PaymentItemViewObject(paymentDescription, formattedPayment, isInvalid, paymentTag)
            },
        payTime = TimeUtils.format(paidTime, "yyyy年M月d日 HH:mm")
    )
}
