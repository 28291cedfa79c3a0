/*
 * Selects the order item that belongs to a one-shot lesson adjustment event. The order ID comes
 * from the view model given to the constructor, and the item ID comes from the adjustment.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

/**
 * 订单详情页面订单项选择观察者
 * 负责处理课程调课申请的状态变化，并在订单详情页面选中对应的订单项
 *
 * @param fragment 订单详情Fragment实例，用于选择订单项
 * @param viewModel 订单调课ViewModel，用于获取订单ID
 */
internal class OrderItemIdObserver(
    private val fragment: OrderDetailFragment,
    private val viewModel: OrderAdjustmentViewModel
) : Observer<Event<LessonAdjustment>> {
    
    /**
     * 处理调课申请数据变化
     * 如果事件未被处理过，则选中对应的订单项
     * @param event 包含调课申请数据的事件对象
     */
    override fun onChanged(event: Event<LessonAdjustment>?) {
        // A null event is ignored.
        event?.let { selectAdjustmentItem(it) }
    }

    /**
     * 选中调课申请对应的订单项
     * 仅在事件未被处理时执行，根据订单ID和订单项ID选中对应的订单项
     * @param event 包含调课申请数据的事件对象
     */
    private fun selectAdjustmentItem(event: Event<LessonAdjustment>) {
        event.getContentIfNotHandled()?.let {
            // The order ID comes from the injected viewModel rather than fragment.viewModel, so
            // this observer depends on that view model's current orderId.
            fragment.selectOrderItem(viewModel.orderId, it.orderItemId)
        }
    }
}
