/*
 * Row view for a refund item that inflates its layout into itself and caches child view lookups by
 * id.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bramenia.tutor.module.order.R

class OrderRefundItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LinearLayout.inflate(context, R.layout.tutor_view_order_refund_item, this)
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A lookup that finds nothing stores null, so the next call for that id searches again.
     */
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }

}
