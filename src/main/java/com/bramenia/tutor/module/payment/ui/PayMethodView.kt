/*
 * Lists payment methods vertically as PayMethodItemView rows and keeps one row checked after each
 * tap. Setting payMethods rebuilds the rows and itemViews from scratch. Every row shares one
 * ItemClickListener, which updates the checks and then calls itemClickListener. Callers read the
 * choice with getSelectedPayMethod.
 */
package com.bramenia.tutor.module.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bramenia.tutor.module.payment.model.PayMethod

/**
 * desc:支付方式列表
 **/

class PayMethodView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val itemViews: MutableList<PayMethodItemView> = mutableListOf()

    private val clickListener: OnClickListener = ItemClickListener(this)

    var itemClickListener: ((() -> Unit))? = null

    var payMethods: List<PayMethod>? = null
        set(value) {
            field = value
            // Rebuilding drops any earlier selection, since each new row starts unchecked; a null
            // list leaves the view empty.
            rebuildItems()
        }

    init {
        orientation = VERTICAL
    }

    private fun rebuildItems() {
        removeAllViews()
        itemViews.clear()
        payMethods?.forEach { payMethod ->
            addView(PayMethodItemView(context).apply {
                setOnClickListener(clickListener)
                this.payMethod = payMethod
                itemViews.add(this)
            })
        }
    }

    fun getSelectedPayMethod(): PayMethod {
        // When no row is checked, for example right after payMethods is set, the result is
        // PayMethod.UNKNOWN.
        return itemViews.firstOrNull { it.isChecked() }?.payMethod ?: PayMethod.UNKNOWN
    }

    fun setSelectPayMethod(payMethod: PayMethod, select: Boolean) {
        // Only the first matching row changes and the other rows keep their state, so selecting
        // here can leave two rows checked.
        itemViews.firstOrNull { it.payMethod == payMethod }?.setChecked(select)
    }

    private class ItemClickListener(private val payMethodView: PayMethodView) : OnClickListener {
        override fun onClick(it: View?) {
            // The cast holds because this listener is attached only to the rows made in
            // rebuildItems.
            val item = it as PayMethodItemView
            // A tap on a row that is already checked keeps it checked, so a tap never clears the
            // selection, but the callback still runs.
            if (!item.isChecked()) {
                payMethodView.itemViews.forEach { itemView ->
                    itemView.setChecked(itemView == it)
                }
            }
            payMethodView.itemClickListener?.invoke()
        }
    }

    fun setPayMethodItemClickListener(listener: (() -> Unit)) {
        this.itemClickListener = listener
    }
}
