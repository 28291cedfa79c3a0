/*
 * CartCallback implementation with no behavior: items is always empty, itemCount stays zero, and
 * every mutating call returns without effect.
 */
package com.bramenia.android.mediator.cart

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter

internal class CartState : CartCallback {
    override val items: List<UriRouter>
        get() = emptyList()

    /**
     * No method here writes this field, so itemCount always reports 0.
     */
    private var count = 0

    override val itemCount: Int
        get() = count

    override fun addToCart(
        fragment: Fragment,
        productVariants: List<Pair<Int, Int>>,
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {
        // Delegates to the interface default, which is empty, so neither callback runs and nothing
        // is added.
        super.addToCart(fragment, productVariants, onSuccess, onError)
    }

    override fun updateVariant(variantIndex: Int, quantity: Int) {

    }

    override fun addVariant(productId: Int, quantity: Int) {

    }

    override fun clear() {

    }

    override fun checkout() {

    }
}
