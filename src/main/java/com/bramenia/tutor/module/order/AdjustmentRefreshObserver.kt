/*
 * Turns a one-shot lesson adjustment event into a refresh call on the fragment. The call uses the
 * view model's order ID and the adjustment's orderItemId. Only the item ID is taken from the
 * adjustment, not the whole object.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

/**
 * 调课申请刷新观察者
 * 负责监听调课申请数据变化并触发订单刷新操作，确保刷新请求只被处理一次
 *
 * @param fragment 订单详情Fragment实例，用于调用refreshAdjustment方法
 */
internal class AdjustmentRefreshObserver(
    private val fragment: OrderDetailFragment
) : Observer<Event<LessonAdjustment>> {
    
    /**
     * 处理调课申请数据变化
     * @param event 包含调课申请数据的事件对象
     */
    override fun onChanged(event: Event<LessonAdjustment>?) {
        // A null event is dropped before any content is read.
        event?.let { refreshAdjustment(it) }
    }

    /**
     * 刷新调课申请对应的订单
     * 仅在事件未被处理时执行刷新操作
     * @param event 包含调课申请数据的事件对象
     */
    private fun refreshAdjustment(event: Event<LessonAdjustment>) {
        event.getContentIfNotHandled()?.let {
            // orderId is read from fragment.viewModel each time an event arrives, not captured
            // when the observer is built.
            fragment.refreshAdjustment(fragment.viewModel.orderId, it.orderItemId)
        }
    }
}
