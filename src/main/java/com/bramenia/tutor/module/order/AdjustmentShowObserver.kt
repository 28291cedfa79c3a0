/*
 * Forwards one-shot lesson adjustment events to the fragment's showAdjustment. The fragment runs
 * only when the event is non-null and getContentIfNotHandled returns content.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

/**
 * 调课申请显示观察者
 * 负责监听调课申请数据变化并触发订单调课详情显示，确保每个调课申请只被处理一次
 *
 * @param fragment 订单详情Fragment实例，用于调用showAdjustment方法
 */
internal class AdjustmentShowObserver(
    private val fragment: OrderDetailFragment,
) : Observer<Event<LessonAdjustment>> {
    
    /**
     * 处理调课申请数据变化
     * @param event 包含调课申请数据的事件对象
     */
    override fun onChanged(event: Event<LessonAdjustment>?) {
        // A null event is ignored.
        event?.let { showAdjustment(it) }
    }

    /**
     * 显示调课申请详情
     * 仅在事件未被处理时执行显示操作
     * @param event 包含调课申请数据的事件对象
     */
    private fun showAdjustment(event: Event<LessonAdjustment>) {
        // A null result from getContentIfNotHandled skips the display call.
        event.getContentIfNotHandled()?.let { fragment.showAdjustment(it) }
    }
}
