/*
 * A cart entry made of a product id and a variant id, both defaulting to zero.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

import com.vallenix.tutor.common.model.BaseData

data class CartItem(
        val productId: Int = 0,
        val variantId: Int = 0
) : BaseData()
