/*
 * Shows one payment method as a row built from the pay-method item layout: an icon, a name, a
 * check box and a description line. Assigning payMethod redraws the row. The owning list reads and
 * sets the selection through setChecked and isChecked, which both go straight to the check box.
 */
package com.bramenia.tutor.module.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.payment.PaymentIds
import com.bramenia.tutor.module.payment.model.PayMethod

/**
 * desc:支付方式 item
 **/

class PayMethodItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var payMethod: PayMethod? = null
        set(value) {
            field = value
            // Every assignment redraws the row, so the check box is cleared each time a method is
            // set.
            updateViews()
        }

    init {
        // Inflating with this as root lets the findViewById calls in updateViews and the check
        // methods find the child views.
        LinearLayout.inflate(context, PaymentIds.LayoutIds.tutor_view_pay_method_item, this)
    }

    private fun updateViews() {
        findViewById<ImageView>(PaymentIds.ViewIds.payIconView).setImageResource(payMethod?.iconResId ?: 0)
        findViewById<LineHeightTextView>(PaymentIds.ViewIds.payMethodNameView).text = payMethod?.payName
        findViewById<CheckBox>(PaymentIds.ViewIds.payCheckBox).isChecked = false
        // The fixed description line shows only for the QR method and is hidden for every other
        // method.
        findViewById<LineHeightTextView>(PaymentIds.ViewIds.payMethodDescView).visibility = if (payMethod == PayMethod.QR) View.VISIBLE else View.GONE
        findViewById<LineHeightTextView>(PaymentIds.ViewIds.payMethodDescView).text = "扫码支付"
    }

    fun setChecked(checked: Boolean) {
        findViewById<CheckBox>(PaymentIds.ViewIds.payCheckBox).isChecked = checked
    }

    fun isChecked(): Boolean {
        return findViewById<CheckBox>(PaymentIds.ViewIds.payCheckBox).isChecked
    }

}
