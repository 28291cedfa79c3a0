package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

/**
 * Toast消息观察者
 * 负责监听并显示Toast消息，确保消息只被显示一次
 *
 * @param fragment 订单详情Fragment实例，用于调用showMessage方法
 */
internal class ToastMessageObserver(
    private val fragment: OrderDetailFragment
) : Observer<Event<String>> {
    
    /**
     * 处理Toast消息事件
     * @param event 包含Toast消息内容的事件对象
     */
    override fun onChanged(event: Event<String>?) {
        event?.let { showToast(it) }
    }

    /**
     * 显示Toast消息
     * 仅在事件未被处理时显示
     * @param event 包含Toast消息内容的事件对象
     */
    private fun showToast(event: Event<String>) {
        // Consuming the content keeps the message from showing again if the same event is
        // delivered a second time.
        event.getContentIfNotHandled()?.let {
            fragment.showMessage(it)
        }
    }
}
