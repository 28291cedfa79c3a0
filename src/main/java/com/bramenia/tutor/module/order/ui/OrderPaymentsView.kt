/*
 * Shows an order's payment section. It has one row per payment item inside payTypeContainer, the
 * payment time, and an optional explanation entry that opens a dialog when tapped. The layout is
 * inflated once in init, and bind fills it from a PaymentViewObject. bind may run again with new
 * data, and it rebuilds the item rows from scratch each time.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.order.R

/**
 * 订单支付信息的View
 */
class OrderPaymentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_view_order_payments, this)
    }

    fun bind(paymentVo: PaymentViewObject) {
        // Clearing first stops rows from piling up when bind runs more than once on the same view.
        // With an empty paymentItems list the container ends up empty.
        findViewById<LinearLayout>(R.id.payTypeContainer).removeAllViews()
        for (item in paymentVo.paymentItems) {
            val itemView = findViewById<LinearLayout>(R.id.payTypeContainer)
                .inflate2(R.layout.tutor_view_order_common_item)
            // Each new row is added to the container before its text views are filled.
            findViewById<LinearLayout>(R.id.payTypeContainer).addView(itemView)
            itemView.findViewById<LineHeightTextView>(R.id.nameView).text = item.paymentName
            itemView.findViewById<LineHeightTextView>(R.id.descView).text = item.desc
            itemView.findViewById<LineHeightTextView>(R.id.statusView).apply {
                text = item.status
                // Using GONE rather than INVISIBLE means a hidden status takes no space in the
                // row.
                visibility = if (item.statusVisible) View.VISIBLE else View.GONE
            }
        }
        // 付款时间
        findViewById<LineHeightTextView>(R.id.payTimeView).text = paymentVo.payTime
        // 付款说明
        if (paymentVo.destTransferDescOfPeplRefunded.isNotEmpty()) {
            // The entry is made visible and wired up only when there is explanation text. The
            // listener keeps this paymentVo, so the dialog shows the text from this bind.
            findViewById<LinearLayout>(R.id.refundItemExplain).apply {
                visibility = View.VISIBLE
                setOnClickListener(PaymentDescClickListener(this@OrderPaymentsView,paymentVo))
            }
        }
    }

    data class PaymentViewObject(
        val destTransferDescOfPeplRefunded: String,
        val paymentItems: List<PaymentItemViewObject>,
        val payTime: String
    )

    /**
     * One payment row; statusVisible decides whether status is shown at all.
     */
    data class PaymentItemViewObject(
        val paymentName: String,
        val desc: String,
        val statusVisible: Boolean,
        val status: String
    )
}
