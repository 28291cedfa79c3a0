/*
 * Declares the cart's network operations: clearing expired items, reading and creating an open
 * order, deleting variants, adding a variant, fetching a discount introduction and paging through
 * lessons.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartOpenOrder
import com.bramenia.tutor.module.cart.model.ProductVariantRequestBody
import com.bramenia.tutor.module.payment.model.DiscountIntroduction

/**
 * Cart network calls. Callback methods deliver a raw ApiResponse; suspend methods return a parsed
 * model, or null when nothing is parsed.
 */
interface CartApi {
    fun clearExpiredCartItems(callback: ApiClient.ResultListener<ApiResponse>)
    fun fetchOpenOrder(orderId: Int, callback: ApiClient.ResultListener<ApiResponse>)
    /**
     * The whole list goes out in one request, and a single callback reports the result for every
     * listed variant.
     */
    fun deleteCartItems(productVariants: List<ProductVariant>, callback: ApiClient.ResultListener<ApiResponse>)
    suspend fun addProductVariant(body: ProductVariantRequestBody): CartDetail?
    suspend fun getDiscountIntroduction(productIds: String): DiscountIntroduction?
    suspend fun loadLessonList(startCursor: String?, limit: Int): ListEnvelope<LessonListItem>?
    fun createOpenOrder(openOrderRequest: CartOpenOrder?, params: Map<String, String>, callback: ApiClient.ResultListener<ApiResponse>)
}
