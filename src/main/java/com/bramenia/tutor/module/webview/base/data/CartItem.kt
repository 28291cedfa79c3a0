package com.bramenia.tutor.module.webview.base.data

import com.vallenix.tutor.common.model.BaseData

/**
 * Cart item
 */
data class CartItem(
    val productId: Int = 0,
    val variantId: Int = 0
) : BaseData()
