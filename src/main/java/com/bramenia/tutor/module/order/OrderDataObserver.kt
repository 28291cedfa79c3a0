/*
 * Applies each non-null OrderDetailUi to the fragment in a fixed order. The order is items with
 * the current adjustments, then order info, then bottom info, then a button update.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer

/**
 * 订单数据观察者
 * 负责监听订单数据变化并更新订单详情页面的UI
 *
 * @param fragment 订单详情Fragment实例，用于调用更新方法
 */
internal class OrderDataObserver(
    private val fragment: OrderDetailFragment,
) : Observer<OrderDetailUi> {
    
    /**
     * 处理订单数据变化
     * @param data 订单详情数据 可能为null
     */
    override fun onChanged(data: OrderDetailUi?) {
        // A null emission leaves the page unchanged.
        data?.let { updateOrder(it) }
    }

    /**
     * 更新订单详情页面的所有UI元素
     * 包括订单项列表、订单信息、底部信息栏和按钮状态
     * @param orderDetailUi 订单详情数据对象
     */
    private fun updateOrder(orderDetailUi: OrderDetailUi) {
        // Adjustments are a snapshot of the view model's current value, not observed here, and
        // null becomes an empty list.
        fragment.setOrderItems(orderDetailUi.items(), fragment.viewModel.adjustments.value ?: emptyList())
        fragment.setOrderInfo(orderDetailUi.orderInfo())
        fragment.setBottomInfo(orderDetailUi.bottomInfo())
        // Buttons are updated last, after every section has been set.
        fragment.updateButtons()
    }
}
