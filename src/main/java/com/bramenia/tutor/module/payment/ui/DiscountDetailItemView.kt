/*
 * Shows one discount or cashback row. The constructor inflates the row layout into this view, and
 * bind copies the lesson name, price and discount strings of a DiscountDetailItemViewObject into
 * its three text views.
 */
package com.bramenia.tutor.module.payment.ui

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.tutor.module.payment.PaymentIds

class DiscountDetailItemView(context: Context) : ConstraintLayout(context) {
    init {
        inflate(context, PaymentIds.LayoutIds.tutor_view_discount_detail_item, this)
    }

    data class DiscountDetailItemViewObject(val lessonName: String, val lessonPrice: String, val discount: String)

    fun bind(discountDetailItemVo: DiscountDetailItemViewObject) {
        discountTitleView.text = discountDetailItemVo.lessonName
        lessonPriceView.text = discountDetailItemVo.lessonPrice
        lessonDiscountView.text = discountDetailItemVo.discount
    }

    /**
     * Kotlin runs initializers in textual order, so these lookups come after the init block's
     * inflate and find the inflated children.
     */
    private val discountTitleView = findViewById<TextView>(PaymentIds.ViewIds.discountDetailTitle)
    private val lessonPriceView = findViewById<TextView>(PaymentIds.ViewIds.discountLessonPrice)
    private val lessonDiscountView = findViewById<TextView>(PaymentIds.ViewIds.lessonDiscount)

}
