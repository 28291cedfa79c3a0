/*
 * Supplies OrderService proxies built by RetrofitClient with timeout 6000; the companion instance
 * is the only object of this class.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.lessonhome.api.OrderService

internal class OrderServiceLoader private constructor() : Function0<OrderService> {
    override operator fun invoke(): OrderService {
        return createService()
    }

    /**
     * Called by invoke, and each call goes through createRetrofit again.
     */
    fun createService(): OrderService {
        return RetrofitClient.createRetrofit(timeout = 6000)
            .create(OrderService::class.java)
    }

    companion object {

        val instance = OrderServiceLoader()
    }
}
