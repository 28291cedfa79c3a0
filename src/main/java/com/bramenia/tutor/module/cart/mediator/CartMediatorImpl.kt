/*
 * Exposes the cart module through the mediator CartCallback interface. It registers the tutor/cart
 * route and passes each call on to CartHelper. Here clear re-fetches the server summary, checkout
 * resets the count and selection, and updateVariant removes the given variant.
 */
package com.bramenia.tutor.module.cart.mediator

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.cart.CartCallback
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.router.FragmentRouteHandler
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.CartAspect
import com.bramenia.tutor.module.cart.helper.CartHelper

class CartMediatorImpl : CartCallback {
    /**
     * Each read builds a new list holding one route handler.
     */
    override val items: List<UriRouter>
        get() = listOf(
                FragmentRouteHandler(true, CartAspect::class.java,
                    "tutor/cart")
        )

    override fun addToCart(
        fragment: Fragment,
        productVariants: List<Pair<Int, Int>>,
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {
        CartHelper.addToCart(fragment, productVariants, onSuccess, onError)
    }

    override fun clear() {
        CartHelper.refreshSummary()
    }

    override val itemCount: Int
        get() = CartHelper.summaryCount

    override fun addVariant(productId: Int, count: Int) {
        // The count is passed as the ProductVariant's second argument.
        CartHelper.addVariant(ProductVariant(productId, count))
    }

    override fun checkout() {
        CartHelper.clear()
    }

    override fun updateVariant(productId: Int, count: Int) {
        // The summary drops by one only if this exact variant was held.
        CartHelper.removeVariant(ProductVariant(productId, count))
    }

}
