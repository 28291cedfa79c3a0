/*
 * Forwards one-shot lesson adjustment events to the fragment's cancelAdjustment. onChanged drops a
 * null event, and cancelAdjustment unwraps the event with getContentIfNotHandled, so the fragment
 * acts only when that call returns content.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

/**
 * 调课申请取消观察者
 * 负责监听调课申请数据变化并触发调课申请取消操作，确保取消请求只被处理一次
 *
 * @param fragment 订单详情Fragment实例，用于调用cancelAdjustment方法
 */
internal class AdjustmentCancelObserver(
    private val fragment: OrderDetailFragment
) : Observer<Event<LessonAdjustment>> {
    
    /**
     * 处理调课申请数据变化
     * @param event 包含调课申请数据的事件对象
     */
    override fun onChanged(event: Event<LessonAdjustment>?) {
        // A null event is ignored, so nothing reaches the fragment.
        event?.let { cancelAdjustment(it) }
    }

    /**
     * 取消调课申请
     * 仅在事件未被处理时执行取消操作
     * @param event 包含调课申请数据的事件对象
     */
    private fun cancelAdjustment(event: Event<LessonAdjustment>) {
        // When getContentIfNotHandled returns null, the cancel call is skipped.
        event.getContentIfNotHandled()?.let {
            fragment.cancelAdjustment(it)
        }
    }
}
