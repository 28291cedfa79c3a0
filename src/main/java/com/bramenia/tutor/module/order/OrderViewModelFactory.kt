package com.bramenia.tutor.module.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 订单调课ViewModel工厂类
 * 负责创建OrderAdjustmentViewModel实例，用于管理订单调课数据
 *
 * @param orderId 订单ID，用于初始化ViewModel时识别订单
 * @param orderType 订单类型，用于初始化ViewModel时识别订单类型
 */
class OrderViewModelFactory(private val orderType: String, private val orderId: Int) : ViewModelProvider.Factory {
    /**
     * 创建ViewModel实例
     * 初始化OrderAdjustmentViewModel并返回其实例
     *
     * @param modelClass ViewModel类类型
     * @return ViewModel实例
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        OrderAdjustmentViewModel(
            ProductOrderRepository(
                orderType,
            ),
            orderId,
            orderType,
        ) as T
}
