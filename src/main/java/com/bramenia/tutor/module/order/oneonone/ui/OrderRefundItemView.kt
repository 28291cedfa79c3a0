/*
 * Builds a refund item row by inflating one layout into this LinearLayout when constructed, with
 * no further state or behaviour.
 */
package com.bramenia.tutor.module.order.oneonone.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bramenia.tutor.module.order.OrderResources

/**
 * 退订课程项目组件
 */
class OrderRefundItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Passing this view as root attaches the inflated layout inside it.
        inflate(context, OrderResources.layout2.tutor_view_order_refund_item, this@OrderRefundItemView)
    }
}
