/*
 * Data class holding a list of cart items and a trigger string, both defaulting to empty.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

import com.bramenia.tutor.module.webview.base.data.CartItem

data class AddToCartBean(
    val items: List<CartItem> = emptyList<CartItem>(),
    val trigger: String = ""
) : BaseBean()
