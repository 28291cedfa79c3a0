package com.bramenia.tutor.module.postaddress

/**
 * 订单号数据源
 */
interface OrderIdsSource {
    /**
     * 获取订单号
     */
    suspend fun fetchOrderIds(): OrderIds
}
