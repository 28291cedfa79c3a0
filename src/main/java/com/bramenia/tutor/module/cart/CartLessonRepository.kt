/*
 * Forwards product variant submissions to the lesson API. The API client is built from the auth
 * provider only on first use, so a repository that never submits creates none.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.api.LessonApiImpl

class CartLessonRepository(authProvider: AuthProvider?) : CartContract.ProductCallback {
    private val lessonApi: LessonApiImpl by lazy {
        LessonApiImpl(authProvider)
    }

    /**
     * 提交商品设置选项
     */
    override fun applyProductVariants(
        productId: Long,
        selectedVariants: List<ProductVariant>?,
        listener: ApiClient.ResultListener<ApiResponse>?
    ) {
        // Arguments pass through unchanged, and the outcome reaches the caller only through
        // listener.
        lessonApi.detectCollision(productId, selectedVariants, listener)
    }
}
