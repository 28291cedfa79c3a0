/*
 * Shows one cash-back record as a row: the constructor inflates the item layout into this
 * LinearLayout, then bind copies a CashBackItemViewObject's title, time and amount into its views
 * and wires the description icon to the caller's handler.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.order.OrderResources

class CashBackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's children here, so the lookups in bind
        // can find them.
        LinearLayout.inflate(context, OrderResources.layout.tutor_view_cash_back_item, this)
    }

    fun bind(itemViewObject: CashBackItemViewObject, cashBackDescClickHandler: ((String) -> Unit)?) {
        findViewById<LineHeightTextView>(OrderResources.id.cashBackInfo).text = itemViewObject.cashBackInfoTitle
        findViewById<TextView>(OrderResources.id.cashBackTime).text = itemViewObject.cashBackTime
        findViewById<TextView>(OrderResources.id.cashBackAmount).text = itemViewObject.cashBackAmount
        // GONE hides the icon without keeping its space in the row.
        findViewById<ImageView>(OrderResources.id.cashBackDesc).visibility =
            if (itemViewObject.cashBackDescIconVisible) View.VISIBLE else View.GONE
        itemViewObject.let {
            // The listener is set even when the icon is hidden; with a null handler clicks do
            // nothing, otherwise it receives cashBackDesc.
            findViewById<ImageView>(OrderResources.id.cashBackDesc).setOnClickListener { _ ->
                cashBackDescClickHandler?.invoke(it.cashBackDesc)
            }
        }
    }

    data class CashBackItemViewObject(
        val cashBackInfoTitle: String,
        val cashBackAmount: String,
        val cashBackTime: String,
        val cashBackDescIconVisible: Boolean,
        val cashBackDesc: String
    )
}
