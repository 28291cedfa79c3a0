/*
 * Contract exposing UriRouter entries, an item count, variant updates and additions, clearing and
 * checkout, plus an addToCart call that reports through callbacks.
 */
package com.bramenia.android.mediator.cart

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

/**
 * 购物车回调中间件
 */
interface CartCallback {

    val items: List<UriRouter>

    val itemCount: Int

    /**
     * The default body does nothing, so neither onSuccess nor onError is ever invoked unless an
     * implementation overrides it.
     */
    fun addToCart(fragment: Fragment, productVariants: List<Pair<Int, Int>>, onSuccess: () -> Unit, onError: (Int) -> Unit) {

    }

    fun updateVariant(variantIndex: Int, quantity: Int)

    fun addVariant(productId: Int, quantity: Int)

    fun clear()

    fun checkout()
}
