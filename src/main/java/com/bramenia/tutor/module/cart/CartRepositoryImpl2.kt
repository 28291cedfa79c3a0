/*
 * Implements the cart repository by passing add-to-cart requests to a CartApiImpl built from the
 * given auth provider, and by storing cached variants in CartHelper.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.api.CartApiImpl
import com.bramenia.tutor.module.cart.base.model.Add2CartData
import com.bramenia.tutor.module.cart.helper.CartHelper

class CartRepositoryImpl2(private val authProvider: AuthProvider?): CartRepository {

    // 懒加载+属性委托（线程安全）
    private val cartApi by lazy {
        // Built on the first addToCart call, so creating the repository makes no API object yet;
        // the possibly null authProvider is passed through as given.
        CartApiImpl(authProvider)
    }

    override fun addToCart(
        cartData: Add2CartData,
        listener: ApiClient.ResultListener<ApiResponse>
    ) {
        cartApi.addToCart(cartData, listener)
    }

    override fun cacheProductVariant(productVariant: ProductVariant) {
        CartHelper.addVariant(productVariant)
    }
}
