/*
 * Forwards one-shot lesson adjustment events to the fragment's selectAdjustment. A null event, or
 * a null result from getContentIfNotHandled, stops the chain before the fragment is called.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

/**
 * 调课申请选择观察者
 * 负责监听调课申请数据变化并触发订单调课操作，确保调课请求只被处理一次
 *
 * @param fragment 订单详情Fragment实例，用于调用selectAdjustment方法
 */
internal class AdjustmentSelectObserver(
    private val fragment: OrderDetailFragment
) : Observer<Event<LessonAdjustment>> {
    
    /**
     * 处理调课申请数据变化
     * @param event 包含调课申请数据的事件对象
     */
    override fun onChanged(event: Event<LessonAdjustment>?) {
        // A null event is ignored without touching the fragment.
        event?.let { selectAdjustment(it) }
    }

    /**
     * 选择并处理调课申请
     * 仅在事件未被处理时执行调课操作
     * @param event 包含调课申请数据的事件对象
     */
    private fun selectAdjustment(event: Event<LessonAdjustment>) {
        event.getContentIfNotHandled()?.let {
            // The whole adjustment object is passed on, not just its IDs.
            fragment.selectAdjustment(it)
        }
    }
}
