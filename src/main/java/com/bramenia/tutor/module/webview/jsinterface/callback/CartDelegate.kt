/*
 * Single-method callback given an add-to-cart bean, which may be null and must be checked.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean

interface CartDelegate {
    fun addToCart(bean: AddToCartBean?)
}
