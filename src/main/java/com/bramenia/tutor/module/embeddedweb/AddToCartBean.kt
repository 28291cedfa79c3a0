/*
 * Holds the cart items for a JsBridgeBean payload; the items default to an empty list.
 */
package com.bramenia.tutor.module.embeddedweb

import com.bramenia.tutor.module.webview.base.data.CartItem

data class AddToCartBean(val items: List<CartItem> = emptyList()) : JsBridgeBean() {
    companion object {
        const val ERROR_PARAM = 5501
    }
}
