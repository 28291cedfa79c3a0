/*
 * A delivery-info row that inflates its layout when constructed and exposes three nullable
 * callbacks, for editing an address, adding one and opening express details by URL.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.order.OrderResources

/**
 * All three listeners start as null, and the owner assigns them; this class never calls them
 * itself.
 */
class OrderExpressItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 编辑地址监听
     */
    var editAddressListener: ((deliverAddress: DeliveryAddress?, orderId: Int, type: Int) -> Unit)? = null
    /**
     * 添加地址监听
     */
    var addAddressListener: (() -> Unit)? = null
    /**
     * 物流详情监听
     */
    var expressDetailListener: ((url: String?) -> Unit)? = null

    /**
     * This view is passed as the root, so the layout's views become direct children of this
     * LinearLayout.
     */
    init {
        inflate(context, OrderResources.layout.tutor_view_order_express_item, this)
    }
}
