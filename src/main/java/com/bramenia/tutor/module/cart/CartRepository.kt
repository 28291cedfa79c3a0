/*
 * Contract the similar-lessons presenter uses: send an add-to-cart request that reports through a
 * listener, and record an added product variant.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.base.model.Add2CartData

interface CartRepository {
    fun addToCart(
        cartData: Add2CartData,
        listener: ApiClient.ResultListener<ApiResponse>,
    )

    fun cacheProductVariant(productVariant: ProductVariant)
}
