/*
 * Abstraction for the coin-switch alert check, implemented by OrderSwitchRepoImpl.
 */
package com.bramenia.tutor.module.payment.repo

interface OrderSwitchRepo {

    /**
     *  是否弹出转换为学贝提示
     */
    suspend fun shouldShowSwitchCoinAlert(orderId: Int): Boolean
}
