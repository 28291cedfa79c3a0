/*
 * A single selectable deduction row that inflates its layout into itself when constructed. Its
 * checked state is kept only in the layout's check box. setChecked updates the check box and the
 * price text color together. The view object field lets a parent row list match a row to its data.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.order.OrderResources

class DeductGiftInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by the owner. DeductGiftInfoView.setSelectItem compares it with data-class
     * equality, so rows holding identical values are checked or unchecked together.
     */
    internal var deductGiftInfoItemVo: DeductGiftInfoItemViewObject? = null

    init {
        inflate(context, OrderResources.layout.tutor_view_deduct_gift_price_item, this)

    }

    /**
     * Looks up and reads the check box on every call rather than caching a flag.
     */
    fun isChecked(): Boolean {
        val checkBox = findViewById<CheckBox>(OrderResources.id.deductGiftCheckBox)
        return checkBox.isChecked
    }

    /**
     * The price color is switched first, C001 when checked and C003 otherwise, and then the box
     * state is set.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            findViewById<TextView>(OrderResources.id.deductGiftPrice).setTextColor(ResourceUtils.getColor(OrderResources.color.tutor_color_std_C001))
        } else {
            findViewById<TextView>(OrderResources.id.deductGiftPrice).setTextColor(ResourceUtils.getColor(OrderResources.color.tutor_color_std_C003))
        }
        val checkBox = findViewById<CheckBox>(OrderResources.id.deductGiftCheckBox)
        checkBox.isChecked = checked
    }

    /**
     * Display values only; equality across all six fields is what selection matching depends on.
     */
    data class DeductGiftInfoItemViewObject(
        val title: String = "",
        val content: String = "",
        val label: String = "",
        val price: String = "",
        val isContentVisible: Boolean = false,
        val isLabelVisible: Boolean = false
    )

}
