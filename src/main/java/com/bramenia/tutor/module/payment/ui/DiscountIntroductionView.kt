/*
 * A collapsible introduction cell. setupView wires a click on the cell that flips the expanded
 * flag, swaps the arrow icon and hint text, shows or hides the content text, then calls the
 * optional expand listener. Clicks do nothing until setupView has been called.
 */
package com.bramenia.tutor.module.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.payment.PaymentIds

class DiscountIntroductionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the first click sets the up icon and fold hint and makes the content
     * visible.
     */
    private var expanded = false
    private var expandClickListener: (() -> Unit)? = null

    init {
        inflate(context, PaymentIds.LayoutIds.tutor_view_discount_introduction, this)
    }

    fun setupView() {
        findViewById<LinearLayout>(PaymentIds.ViewIds.discountIntroCell).setOnClickListener { _ ->
            if (expanded) {
                expandIcon.setImageResource(PaymentIds.Icons.tutor_icon_discount_expand_down)
                expandIconHint.text = ResourceUtils.getString(PaymentIds.StringIds.tutor_discount_introduction_expand_hint)
            } else {
                expandIcon.setImageResource(PaymentIds.Icons.tutor_icon_discount_expand_up)
                expandIconHint.text = ResourceUtils.getString(PaymentIds.StringIds.tutor_discount__introduction_fold)
            }
            expanded = !expanded
            content.visibility = if (expanded) View.VISIBLE else View.GONE
            // Invoked after the flag and content visibility change, so the listener sees the new
            // state.
            expandClickListener?.invoke()
        }
    }

    /**
     * These are declared after init, so the lookups run on the inflated layout.
     */
    private val content = findViewById<TextView>(PaymentIds.ViewIds.discountIntroContent)
    private val expandIcon = findViewById<ImageView>(PaymentIds.ViewIds.expandIcon)
    private val expandIconHint = findViewById<TextView>(PaymentIds.ViewIds.expandIconHint)

    /**
     * Passing null clears the callback, and a new one replaces the previous.
     */
    fun setOnExpandClickListener(onExpandClickListener: (() -> Unit)?) {
        expandClickListener = onExpandClickListener
    }
}
