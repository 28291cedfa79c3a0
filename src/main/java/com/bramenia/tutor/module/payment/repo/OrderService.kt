/*
 * Retrofit declaration of one suspend GET that asks the order service, by order id, whether to
 * show the coin-switch alert.
 */
package com.bramenia.tutor.module.payment.repo

import retrofit2.http.GET
import retrofit2.http.Path

internal interface OrderService {

    /** GET /tutor-student-order/android/switches/${orderId}/coin
     *  是否弹出转换为学贝提示
     */
    @GET("/tutor-student-order/android/switches/{orderId}/coin")
    suspend fun shouldShowSwitchCoinAlert(@Path("orderId") orderId: Int): Boolean

    companion object {
    }
}
